package pure;

/**
 * Maps seek times to stream positions.
 */
public interface Lw {
    /**
     * A stream that can only be read from its start.
     */
    final class cIlujaq implements Lw {
        public final long durationUs;

        public cIlujaq(long durationUs) {
            this.durationUs = durationUs;
        }
    }
}
