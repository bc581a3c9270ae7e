/*
 * Hands the output to its SampleExtractor only on the first init; later calls leave the extractor
 * as it is, and the start and end times do not affect it here.
 */
package pure;

/**
 * Drives a SampleExtractor for a chunk: the first init hands it the output.
 */
public final class ExtractorWrapper {
    public final SampleExtractor extractor;
    public boolean extractorInitialized;

    public ExtractorWrapper(SampleExtractor extractor) {
        this.extractor = extractor;
    }

    public void init(ExtractorOutput output, long startTimeUs, long endTimeUs) {
        if (!extractorInitialized) {
            extractor.init(output);
            extractorInitialized = true;
        }
    }
}
