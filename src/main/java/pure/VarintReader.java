package pure;

import java.io.IOException;

/**
 * Reads variable-length integers whose byte length is marked by the highest set bit of the first
 * byte.
 */
public final class VarintReader {

    /**
     * Index i marks a length of i + 1. For example, a first byte with 0x80 set means 1 byte, and
     * 0x01 alone means 8 bytes.
     */
    public static final long[] varintMasks = {
            0x80L, 0x40L, 0x20L, 0x10L, 0x08L, 0x04L, 0x02L, 0x01L,
    };

    private static final int STATE_BEGIN = 0;
    private static final int STATE_READ_CONTENTS = 1;

    /**
     * Holds the longest varint of 8 bytes.
     */
    public final byte[] buffer = new byte[8];
    public int state;

    public int varintLength;

    /**
     * Prepares the reader so that a new varint can be read.
     */
    public final void reset() {
        state = STATE_BEGIN;
        varintLength = 0;
    }

    /**
     * Gets length in bytes of the varint.<br>
     *
     * @return length of the varint if any or 0;
     */
    public final int getVarintLength() {
        return varintLength;
    }

    /**
     * Reads a varint from the given input
     *
     * @return The value, -1 at the end of input, or -2 if the varint is longer than
     * {@code maxAllowedLength}
     */
    public final long readVarint(StreamInput input, boolean allowEndOfInput, boolean removeLengthMask, int maxAllowedLength) throws IOException,
            InterruptedException {
        // If reading the remaining bytes throws, state stays READ_CONTENTS. The next call then
        // reuses the first byte and length instead of reading again.
        if (state == STATE_BEGIN) {
            if (!input.read(buffer, 0, 1, allowEndOfInput)) {
                // Returned only when input.read reports no byte.
                return -1L;
            }
            // Use the mask and the first byte to determine the varint length.
            varintLength = parseLengthMask(buffer[0] & 0xFF);
            // A zero first byte has no length marker.
            if (varintLength == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            state = STATE_READ_CONTENTS;
        }
        // Skips reading the rest of an oversized varint, so those bytes stay in the input.
        if (varintLength > maxAllowedLength) {
            state = STATE_BEGIN;
            return -2L;
        }
        if (varintLength != 1) {
            input.readFully(buffer, 1, varintLength - 1);
        }
        state = STATE_BEGIN;
        // Results are never negative, so they can't be confused with -1 or -2.
        return parseVarint(buffer, varintLength, removeLengthMask);
    }

    /**
     * Determines the length in bytes from the length mask in the first byte of a varint.
     *
     * @param firstByte The first byte of the varint
     * @return the length in bytes, or -1 if no mask bit is set
     */
    public static int parseLengthMask(int firstByte) {
        // find out the length mask
        for (int i = 0; i < varintMasks.length; i++)
            if ((varintMasks[i] & firstByte) != 0) return i + 1;

        return -1;
    }

    /**
     * Decodes a varint from the head of the buffer.
     *
     * @param buffer                The buffer with a valid varint
     * @param varintLength          The length of the varint, e.g. how many bytes long it is
     * @param resetVarintLengthMask Whether to clear the length mask bit from the value
     * @return The absolute numeric value of the varint
     */
    public static long parseVarint(byte[] buffer, int varintLength, boolean resetVarintLengthMask) {
        // Bytes 0x40 0x01 give 1 with the mask removed, and 0x4001 = 16385 without.
        long value = buffer[0] & 0xFFL;
        if (resetVarintLengthMask) {
            value &= ~varintMasks[varintLength - 1];
        }
        for (int i = 1; i < varintLength; i++) {
            value = (value << 8) | ((buffer[i] & 0xFF));
        }
        return value;
    }


}
