/*
 * Receives one track: format describes it, sampleData appends bytes, and sampleMetadata marks
 * where each sample ends within the bytes written so far.
 */
package pure;

import com.google.android.exoplayer2.Format;

/**
 * Output of one track: its format, its sample bytes and the metadata of each sample.
 */
public interface TrackOutput {
    void format(Format format);

    /**
     * Takes length bytes from data at its position.
     */
    void sampleData(ParsableByteArray data, int length);

    /**
     * Ends a sample of size bytes, offset bytes before the end of the data written so far.
     */
    void sampleMetadata(long timeUs, int flags, int size, int offset);
}
