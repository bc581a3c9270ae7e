/*
 * Contract for container extractors: sniff tests the input, init gives the output, read runs
 * repeatedly until -1, seek repositions, and release ends use.
 */
package pure;

import java.io.IOException;

/**
 * An extractor of samples from a container format.
 */
public interface Extractor {
    /**
     * Sniffs the input: whether this extractor can read it.
     */
    boolean sniff(PeekableInput input) throws IOException, InterruptedException;

    void init(ExtractorOutput output);

    /**
     * Reads from the input; returns 0 to continue or -1 at the end of the input.
     */
    int read(PeekableInput input, PositionHolder seekPosition) throws IOException, InterruptedException;

    /**
     * Seeks to position, the sample at timeUs.
     */
    void seek(long position, long timeUs);

    void release();
}
