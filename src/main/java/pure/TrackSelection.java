/*
 * Keeps a changing choice within one group. updateSelectedTrack takes the playback and buffer
 * state and the queued chunks, and the three getters then describe the current choice.
 * evaluateQueueSize says how much of the queue to keep.
 */
package pure;

import com.google.android.exoplayer2.source.TrackGroup;

import java.util.List;

/**
 * A choice among the tracks of one TrackGroup that may change during playback.
 */
public interface TrackSelection {

    interface Factory {
        /**
         * tracks are the indices, within trackGroup, of the tracks the selection may choose among.
         */
        TrackSelection createTrackSelection(TrackGroup trackGroup, BandwidthMeter bandwidthMeter, int... tracks);
    }

    void enable();

    void setPlaybackSpeed(float playbackSpeed);

    void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs,
                             List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators);

    int getSelectedIndex();

    int getSelectionReason();

    Object getSelectionData();

    /**
     * How many chunks of the queue to keep.
     */
    int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue);
}
