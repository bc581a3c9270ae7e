package pure;

import java.io.IOException;

/**
 * Input of an extractor: reads, and peeks ahead of the read position without consuming.
 */
public interface PeekableInput {
    /**
     * Reads up to length bytes; returns the number read, or -1 at the end of the input.
     */
    int read(byte[] target, int offset, int length) throws IOException, InterruptedException;

    /**
     * Peeks exactly length bytes at the peek position and moves the peek position past them.
     */
    void peekFully(byte[] target, int offset, int length) throws IOException, InterruptedException;

    /**
     * Moves the peek position length bytes ahead.
     */
    void advancePeekPosition(int length) throws IOException, InterruptedException;

    /**
     * Moves the peek position back to the read position.
     */
    void resetPeekPosition();
}
