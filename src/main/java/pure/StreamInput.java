/*
 * The contract for reading exact byte counts, where an end of input can be allowed only before the
 * first byte.
 */
package pure;

import java.io.IOException;

/**
 * Input read in whole pieces.
 */
public interface StreamInput {
    /**
     * Reads exactly length bytes. Returns false if the input was already at its end and
     * allowEndOfInput is set; an end met part way through throws EOFException.
     */
    boolean read(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException;

    /**
     * Reads exactly length bytes with no end of input allowed. StreamExtractorInput does this as
     * read(..., false), so an end throws.
     */
    void readFully(byte[] target, int offset, int length) throws IOException, InterruptedException;
}
