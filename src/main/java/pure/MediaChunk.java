/*
 * Base for chunks that carry media samples of one track. The constructor forwards everything to
 * Chunk with a fixed third argument of 1.
 */
package pure;

import com.google.android.exoplayer2.Format;

/**
 * A chunk of media samples of one track between startTimeUs and endTimeUs.
 */
public abstract class MediaChunk extends Chunk {
    public MediaChunk(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionReason,
                      Object trackSelectionData, long startTimeUs, long endTimeUs) {
        super(dataSource, dataSpec, 1, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs);
    }
}
