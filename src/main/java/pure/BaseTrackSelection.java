package pure;

import android.os.SystemClock;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

import java.util.Arrays;

/**
 * Holds the selected tracks of a group ordered by descending bitrate, and the time until which
 * each is blacklisted.
 */
public abstract class BaseTrackSelection implements TrackSelection {
    public final TrackGroup group;
    public final int length;
    public final int[] tracks;
    public final Format[] formats;
    public final long[] blacklistUntilTimes;

    public BaseTrackSelection(TrackGroup group, int... tracks) {
        Preconditions.checkState(tracks.length > 0);
        this.group = Preconditions.checkNotNull(group);
        length = tracks.length;
        formats = new Format[length];
        for (int i = 0; i < length; i++) {
            formats[i] = group.getFormat(tracks[i]);
        }
        Arrays.sort(formats, (a, b) -> b.bitrate - a.bitrate);
        this.tracks = new int[length];
        for (int i = 0; i < length; i++) {
            this.tracks[i] = group.indexOf(formats[i]);
        }
        blacklistUntilTimes = new long[length];
    }

    public final Format getFormat(int index) {
        return formats[index];
    }

    /**
     * Blacklists the track at index for durationMs, unless it is the only one left.
     */
    public final boolean blacklist(int index, long durationMs) {
        long nowMs = SystemClock.elapsedRealtime();
        boolean canBlacklist = false;
        for (int i = 0; i < length && !canBlacklist; i++) {
            canBlacklist = i != index && !isBlacklisted(i, nowMs);
        }
        if (!canBlacklist) {
            return false;
        }
        blacklistUntilTimes[index] = Math.max(blacklistUntilTimes[index], nowMs + durationMs);
        return true;
    }

    public final boolean isBlacklisted(int index, long nowMs) {
        return blacklistUntilTimes[index] > nowMs;
    }
}
