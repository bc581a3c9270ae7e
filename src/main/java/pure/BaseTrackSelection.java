/*
 * Resolves the given track indices of a group into their Formats, sorted from highest to lowest
 * bitrate, and keeps a parallel array of blacklist end times. An index passed to getFormat or
 * isBlacklisted means a position in that sorted order, not the original track index.
 */
package pure;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

import java.util.Arrays;

/**
 * Holds the selected tracks of a group ordered by descending bitrate, and the time until which
 * each is blacklisted.
 */
public abstract class BaseTrackSelection implements TrackSelection {
    public final int length;
    public final Format[] formats;
    public final long[] blacklistUntilTimes;

    public BaseTrackSelection(TrackGroup group, int... tracks) {
        Preconditions.checkState(tracks.length > 0);
        Preconditions.checkNotNull(group);
        length = tracks.length;
        formats = new Format[length];
        for (int i = 0; i < length; i++) {
            formats[i] = group.getFormat(tracks[i]);
        }
        Arrays.sort(formats, (a, b) -> b.bitrate - a.bitrate);
        blacklistUntilTimes = new long[length];
    }

    public final Format getFormat(int index) {
        return formats[index];
    }

    public final boolean isBlacklisted(int index, long nowMs) {
        // The comparison is strict: a track blacklisted until 5000 is free again at nowMs 5000.
        return blacklistUntilTimes[index] > nowMs;
    }
}
