/*
 * Chooses which track of a group to play from a bandwidth estimate and decides when to actually
 * switch and how much of the already-buffered queue to keep. The Factory only carries
 * configuration into the constructor. The constructor picks a starting track. updateSelectedTrack
 * then re-runs determineIdealIndex on each call and applies buffer-based hysteresis before
 * committing a switch. evaluateQueueSize, throttled by minSwitchIntervalMs, reports how many
 * queued chunks to keep when the ideal format has improved. playbackSpeed, selectedIndex,
 * selectionReason and lastCheckTimeMs are the mutable state these calls share.
 */
package pure;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

import java.util.List;

public class AdaptiveTrackSelection extends BaseTrackSelection {
    /**
     * Immutable bundle of tuning values; each createTrackSelection call passes them unchanged into
     * a new AdaptiveTrackSelection.
     */
    public static final class Factory implements TrackSelection.Factory {

        public final BandwidthMeter bandwidthMeter;
        public final int minDurationForIncreaseMs;
        public final int maxDurationForDecreaseMs;
        public final int minDurationToRetainMs;
        public final float bandwidthFractionValue;
        public final float playbackSpeedFractionValue;
        public final long minSwitchIntervalValue;
        public final Clock clockValue;

        /**
         * Uses the class defaults and Clock.DEFAULT, with no fixed meter, so the meter given to
         * createTrackSelection is used.
         */
        public Factory() {
            this(
                    DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS,
                    DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS,
                    DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS,
                    DEFAULT_BANDWIDTH_FRACTION,
                    DEFAULT_PLAYBACK_SPEED_FRACTION,
                    DEFAULT_MIN_TIME_BETWEEN_BUFFER_REEVALUATION_MS,
                    Clock.DEFAULT);
        }

        public Factory(
                int minDurationForIncreaseMs,
                int maxDurationForDecreaseMs,
                int minDurationToRetainMs,
                float bandwidthFractionValue,
                float playbackSpeedFractionValue,
                long minSwitchIntervalValue,
                Clock clockValue) {
            // A null meter here makes createTrackSelection fall back to the meter passed in on
            // each call.
            this(
                    /* bandwidthMeter= */ null,
                    minDurationForIncreaseMs,
                    maxDurationForDecreaseMs,
                    minDurationToRetainMs,
                    bandwidthFractionValue,
                    playbackSpeedFractionValue,
                    minSwitchIntervalValue,
                    clockValue);
        }

        @Deprecated
        public Factory(
                BandwidthMeter bandwidthMeter,
                int minDurationForIncreaseMs,
                int maxDurationForDecreaseMs,
                int minDurationToRetainMs,
                float bandwidthFractionValue,
                float playbackSpeedFractionValue,
                long minSwitchIntervalValue,
                Clock clockValue) {
            this.bandwidthMeter = bandwidthMeter;
            this.minDurationForIncreaseMs = minDurationForIncreaseMs;
            this.maxDurationForDecreaseMs = maxDurationForDecreaseMs;
            this.minDurationToRetainMs = minDurationToRetainMs;
            this.bandwidthFractionValue = bandwidthFractionValue;
            this.playbackSpeedFractionValue = playbackSpeedFractionValue;
            this.minSwitchIntervalValue = minSwitchIntervalValue;
            this.clockValue = clockValue;
        }

        @Override
        public AdaptiveTrackSelection createTrackSelection(
                TrackGroup trackGroup, BandwidthMeter bandwidthMeter, int... tracks) {
            // A meter fixed on the factory wins over the per-call one; if both are null the new
            // selection fails when its constructor asks for an estimate.
            BandwidthMeter bandwidthMeterToUse =
                    this.bandwidthMeter != null ? this.bandwidthMeter : bandwidthMeter;

            return new AdaptiveTrackSelection(
                    trackGroup,
                    tracks,
                    bandwidthMeterToUse,
                    minDurationForIncreaseMs,
                    maxDurationForDecreaseMs,
                    minDurationToRetainMs,
                    bandwidthFractionValue,
                    playbackSpeedFractionValue,
                    minSwitchIntervalValue,
                    clockValue);
        }
    }

    /**
     * Durations are in milliseconds and fractions are multipliers; the constructor converts the
     * three durations to microseconds.
     */
    public static final int DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS = 10000;
    public static final int DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS = 25000;
    public static final int DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS = 25000;
    public static final float DEFAULT_BANDWIDTH_FRACTION = 0.75f;
    public static final float DEFAULT_PLAYBACK_SPEED_FRACTION = 0.75f;
    public static final long DEFAULT_MIN_TIME_BETWEEN_BUFFER_REEVALUATION_MS = 2000;

    public final BandwidthMeter bandwidthMeter;
    /**
     * Microsecond copies of the constructor's millisecond arguments, so they compare directly with
     * buffered and available durations in microseconds.
     */
    public final long minDurationForIncreaseUs;
    public final long maxDurationForDecreaseUs;
    public final long minDurationToRetainUs;
    public final float bandwidthFraction;
    public final float playbackSpeedFraction;
    /**
     * Kept in milliseconds because it is compared against clock.elapsedRealtime() differences.
     */
    public final long minSwitchIntervalMs;
    public final Clock clock;

    /**
     * Mutable selection state shared by the update and queue-evaluation calls; playbackSpeed
     * scales bitrates and durations in both.
     */
    public float playbackSpeed;
    public int selectedIndex;
    public int selectionReason;
    public long lastCheckTimeMs;

    public AdaptiveTrackSelection(
            TrackGroup trackGroup,
            int[] tracks,
            BandwidthMeter bandwidthMeter,
            long minDurationForIncreaseMs,
            long maxDurationForDecreaseMs,
            long minDurationToRetainMs,
            float bandwidthFraction,
            float playbackSpeedFraction,
            long minSwitchIntervalMs,
            Clock clock) {
        super(trackGroup, tracks);
        this.bandwidthMeter = bandwidthMeter;
        // Milliseconds times 1000 as a long, so 10000 ms becomes 10,000,000 us without int
        // overflow.
        this.minDurationForIncreaseUs = minDurationForIncreaseMs * 1000L;
        this.maxDurationForDecreaseUs = maxDurationForDecreaseMs * 1000L;
        this.minDurationToRetainUs = minDurationToRetainMs * 1000L;
        this.bandwidthFraction = bandwidthFraction;
        this.playbackSpeedFraction = playbackSpeedFraction;
        this.minSwitchIntervalMs = minSwitchIntervalMs;
        this.clock = clock;
        playbackSpeed = 1f;
        selectionReason = 1;
        // Sentinel meaning "never checked", which makes the first evaluateQueueSize call skip its
        // throttle.
        lastCheckTimeMs = -9223372036854775807L;
        // Long.MIN_VALUE tells determineIdealIndex to ignore blacklisting, so a track is picked
        // before any time exists; bandwidthMeter must already be non-null here.
        selectedIndex = determineIdealIndex(Long.MIN_VALUE);
    }

    @Override
    public void setPlaybackSpeed(float playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
    }

    @Override
    public void enable() {
        // Resetting the sentinel makes the next evaluateQueueSize run its full check at once.
        lastCheckTimeMs = -9223372036854775807L;
    }

    @Override
    public void updateSelectedTrack(
            long playbackPositionUs,
            long bufferedDurationUs,
            long availableDurationUs,
            List<? extends MediaChunk> queue,
            MediaChunkIterator[] mediaChunkIterators) {
        long nowMs = clock.elapsedRealtime();
        int currentSelectedIndex = selectedIndex;
        // The ideal index is stored first and then reverted below if the switch should be
        // deferred.
        selectedIndex = determineIdealIndex(nowMs);
        if (selectedIndex == currentSelectedIndex) {
            return;
        }
        // If the current track is blacklisted, neither deferral applies and the ideal index is
        // kept at once.
        if (!isBlacklisted(currentSelectedIndex, nowMs)) {
            // Current selected format is not blacklisted, so the switch may be deferred.
            Format currentFormat = getFormat(currentSelectedIndex);
            Format selectedFormat = getFormat(selectedIndex);
            // With unknown available duration, adjustDuration gives 10 s by default, so 8 s
            // buffered keeps the lower track; 30 s buffered is at least the 25 s limit, so a
            // switch down also waits.
            if (selectedFormat.bitrate > currentFormat.bitrate
                    && bufferedDurationUs < adjustDuration(availableDurationUs)) {
                // The selected format is a higher quality, but we have insufficient buffer to safely
                // switch up. Defer switching up for now.
                selectedIndex = currentSelectedIndex;
            } else if (selectedFormat.bitrate < currentFormat.bitrate
                    && bufferedDurationUs >= maxDurationForDecreaseUs) {
                // The selected format is a lower quality, but we have sufficient buffer to defer switching
                // down for now.
                selectedIndex = currentSelectedIndex;
            }
        }
        // If we adapted, update the trigger.
        if (selectedIndex != currentSelectedIndex) {
            // Marks a committed adaptive switch; the constructor's initial value of 1 stays until
            // the first real change.
            selectionReason = 3;
        }
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getSelectionReason() {
        return selectionReason;
    }

    @Override
    public Object getSelectionData() {
        return null;
    }

    @Override
    public int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
        long nowMs = clock.elapsedRealtime();
        // Within minSwitchIntervalMs of the last full check, the whole queue is kept without
        // re-evaluating.
        if (lastCheckTimeMs != -9223372036854775807L
                && nowMs - lastCheckTimeMs < minSwitchIntervalMs) {
            return queue.size();
        }
        // The time is recorded before the empty check, so an empty queue still restarts the
        // throttle window.
        lastCheckTimeMs = nowMs;
        if (queue.isEmpty()) {
            return 0;
        }
        int queueSize = queue.size();
        // Buffer is measured from the playback position to the start of the last queued chunk,
        // converted to playout time at the current speed.
        long bufferedDurationUs =
                Util.getPlayoutDurationForMediaDuration(queue.get(queueSize - 1).startTimeUs - playbackPositionUs, playbackSpeed);
        // Below the retain threshold (25 s by default) nothing is discarded.
        if (bufferedDurationUs < minDurationToRetainUs) {
            return queueSize;
        }
        Format idealFormat = getFormat(determineIdealIndex(nowMs));
        // Scans in queue order for the first chunk far enough ahead that is lower bitrate than the
        // ideal format, has a known height below 720 and width below 1280, and is shorter than the
        // ideal format.
        for (int i = 0; i < queueSize; i++) {
            MediaChunk chunk = queue.get(i);
            Format format = chunk.trackFormat;
            long durationBeforeThisChunkUs = Util.getPlayoutDurationForMediaDuration(chunk.startTimeUs - playbackPositionUs, playbackSpeed);
            if (durationBeforeThisChunkUs >= minDurationToRetainUs
                    && format.bitrate < idealFormat.bitrate
                    && format.height != Format.NO_VALUE
                    && format.height < 720
                    && format.width != Format.NO_VALUE
                    && format.width < 1280
                    && format.height < idealFormat.height) {
                // Returning i keeps chunks 0..i-1 and leaves that chunk and all later ones to be
                // replaced at the better quality.
                return i;
            }
        }
        return queueSize;
    }

    public final long adjustDuration(long available) {
        // A known available duration at or under the increase threshold is scaled down, e.g.
        // 8,000,000 us times 0.75 gives 6,000,000 us; otherwise the full threshold applies.
        if (available != -9223372036854775807L && available <= minDurationForIncreaseUs) {
            return (long) ((float) available * playbackSpeedFraction);
        } else {
            return minDurationForIncreaseUs;
        }
    }

    public final int determineIdealIndex(long nowMs) {
        long effectiveBitrate = bandwidthMeter.getBitrateEstimate();
        // The estimate is discounted before comparison, e.g. 2,000,000 bps times 0.75 allows
        // 1,500,000 bps.
        long allowedBitrate = (long) ((float) effectiveBitrate * bandwidthFraction);
        int lowestBitrateNonBlacklistedIndex = 0;
        for (int i = 0; i < length; i++) {
            // Tracks are tried in index order and the first usable one wins; with bitrates 3M,
            // 1.2M and 500k at speed 1 and 1.5M allowed, index 1 is returned, and at speed 2 index
            // 2 is returned.
            if (nowMs == Long.MIN_VALUE || !isBlacklisted(i, nowMs)) {
                Format format = getFormat(i);
                if (Math.round(format.bitrate * playbackSpeed) <= allowedBitrate) {
                    return i;
                } else {
                    lowestBitrateNonBlacklistedIndex = i;
                }
            }
        }
        // If nothing fits, this is the last non-blacklisted index examined, or 0 if every track is
        // blacklisted.
        return lowestBitrateNonBlacklistedIndex;
    }
}
