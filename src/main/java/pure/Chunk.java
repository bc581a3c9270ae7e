/*
 * An immutable description of what to load (source and spec), which track it belongs to and the
 * media time it covers. Subclasses supply the loading and its cancellation.
 */
package pure;

import com.google.android.exoplayer2.Format;

import java.io.IOException;

/**
 * A unit of media loaded from a DataSource over a DataSpec.
 */
public abstract class Chunk {
    public final DataSource dataSource;
    public final DataSpec dataSpec;
    public final int type;
    public final Format trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    /**
     * startTimeUs and endTimeUs give the span of media the chunk covers, in microseconds.
     */
    public final long startTimeUs;
    public final long endTimeUs;

    public Chunk(DataSource dataSource, DataSpec dataSpec, int type, Format trackFormat,
                 int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.type = type;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }

    public abstract void cancelLoad();

    /**
     * load may throw InterruptedException as well as IOException, so callers must handle
     * interruption as well as I/O failure.
     */
    public abstract void load() throws IOException, InterruptedException;
}
