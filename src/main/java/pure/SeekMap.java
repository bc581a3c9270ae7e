/*
 * A seek map interface whose one implementation, Unseekable, describes a stream that can only be
 * read from the start and carries only a duration.
 */
package pure;

/**
 * Maps seek times to stream positions.
 */
public interface SeekMap {
    /**
     * A stream that can only be read from its start.
     */
    final class Unseekable implements SeekMap {
        public final long durationUs;

        public Unseekable(long durationUs) {
            this.durationUs = durationUs;
        }
    }
}
