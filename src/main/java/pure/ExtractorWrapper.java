package pure;

/**
 * Drives a SampleExtractor for a chunk: the first init hands it the output.
 */
public final class ExtractorWrapper {
    public final SampleExtractor extractor;
    public Fw output;
    public long startTimeUs;
    public long endTimeUs;
    public boolean extractorInitialized;

    public ExtractorWrapper(SampleExtractor extractor) {
        this.extractor = extractor;
    }

    public void init(Fw output, long startTimeUs, long endTimeUs) {
        this.output = output;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        if (!extractorInitialized) {
            extractor.init(output);
            extractorInitialized = true;
        }
    }
}
