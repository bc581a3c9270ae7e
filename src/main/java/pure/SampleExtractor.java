/*
 * Gets its output through init, then each read call returns whether to go on, seek or stop.
 */
package pure;

import java.io.IOException;

/**
 * Extracts samples from a container read through an ExtractorInput.
 */
public interface SampleExtractor {
    void init(ExtractorOutput output);

    /**
     * Reads from the input; returns 0 to continue, 1 when a seek to seekPosition is wanted, or -1
     * at the end of the input.
     */
    int read(ExtractorInput input, TimestampHolder seekPosition) throws IOException, InterruptedException;
}
