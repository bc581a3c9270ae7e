package pure;

import java.io.IOException;

/**
 * An extractor of samples from a container format.
 */
public interface Dw {
    /**
     * Sniffs the input: whether this extractor can read it.
     */
    boolean a(Ew input) throws IOException, InterruptedException;

    void a(Fw output);

    /**
     * Reads from the input; returns 0 to continue or -1 at the end of the input.
     */
    int a(Ew input, Kw seekPosition) throws IOException, InterruptedException;

    /**
     * Seeks to position, the sample at timeUs.
     */
    void a(long position, long timeUs);

    void a();
}
