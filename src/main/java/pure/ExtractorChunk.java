/*
 * Loads one chunk of media by streaming bytes from a data source into a wrapped sample extractor,
 * and can resume after an interrupted attempt. Each load opens the source at nextLoadPosition and
 * initializes the extractor only on the first attempt. It then reads until the extractor returns a
 * nonzero result or cancelLoad raises the flag, records the offset reached and closes the source.
 */
package pure;

import com.google.android.exoplayer2.Format;

import java.io.IOException;

/**
 * A {@link Chunk} that uses a {@link SampleExtractor} to decode sample data.
 */
public final class ExtractorChunk extends Chunk {

  public static final TimestampHolder positionHolder = new TimestampHolder();

  public final ExtractorWrapper extractor;

  public long nextLoadPosition;
  /**
   * Volatile, so a cancelLoad call from another thread is seen by the read loop.
   */
  public volatile boolean loadCanceled;

  public ExtractorChunk(DataSource dataSource, DataSpec dataSpec, Format format,
      int trackSelectionReason, Object trackSelectionData, ExtractorWrapper extractor) {
    super(dataSource, dataSpec, 2, format, trackSelectionReason, trackSelectionData,
        -9223372036854775807L, -9223372036854775807L);
    this.extractor = extractor;
  }

  @Override
  public void cancelLoad() {
    loadCanceled = true;
  }

  @Override
  public void load() throws IOException, InterruptedException {
    DataSpec loadDataSpec = dataSpec.subrange(nextLoadPosition);
    ExtractorInput input;
    try {
      // Create and open the input.
      input = new StreamExtractorInput(dataSource,
          loadDataSpec.absolutePosition,
          dataSource.open(loadDataSpec));

      if (nextLoadPosition == 0) {
        // First load: initialize the extractor wrapper.
        extractor.init(null, -9223372036854775807L, -9223372036854775807L);
      }

      // Load and decode the sample data.
      int result =0;
      try {
        SampleExtractor sampleExtractor = this.extractor.extractor;
        while (result == 0) {
          if (loadCanceled) {
            break;
          }
          result = sampleExtractor.read(input, positionHolder);
        }
        Preconditions.checkState(result != 1);
      } finally {
        // Runs even when reading throws, so a retry resumes from where input stopped; for a chunk
        // at absolute position 1000 read up to 1500, nextLoadPosition becomes 500.
        nextLoadPosition = input.getPosition() - dataSpec.absolutePosition;
      }
    } finally {
      Util.closeQuietly(dataSource);
    }
  }

}
