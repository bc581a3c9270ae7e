/*
 * Wraps a byte array with a read position and a limit so parsers can pull unsigned big-endian
 * values of one to four bytes. Every read moves the position forward. setPosition and skipBytes
 * check that the position stays between zero and the limit, and setLimit keeps the limit within
 * the array's length. The wider reads are built from single-byte reads.
 */
package pure;

/**
 * A byte array read from a position up to a limit; multi-byte values are big-endian.
 */
public final class ParsableByteArray {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableByteArray(int limit) {
        // The backing array is sized to the initial limit, so the whole array is readable from
        // position zero.
        data = new byte[limit];
        this.limit = limit;
    }

    public int bytesLeft() {
        return limit - position;
    }

    /**
     * Sets the limit.
     */
    public void setLimit(int limit) {
        Preconditions.checkArgument(limit >= 0 && limit <= data.length);
        this.limit = limit;
    }

    /**
     * Sets the position.
     */
    public void setPosition(int position) {
        Preconditions.checkArgument(position >= 0 && position <= limit);
        this.position = position;
    }

    /**
     * Skips bytes.
     */
    public void skipBytes(int bytes) {
        setPosition(position + bytes);
    }

    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }

    public int readUnsignedByte() {
        // Masking with 0xFF turns the signed Java byte into 0 to 255, so byte -1 reads as 255.
        return data[position++] & 0xFF;
    }

    /**
     * Reads an unsigned 16-bit value.
     */
    public int readUnsignedShort() {
        // Java evaluates operands left to right, so the first byte read becomes the high byte:
        // bytes 0x01 0x02 give 0x0102, which is 258.
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    /**
     * Reads an unsigned 24-bit value.
     */
    public int readUnsignedInt24() {
        return (readUnsignedShort() << 8) | readUnsignedByte();
    }

    /**
     * Reads a synchsafe integer: four bytes of seven bits each, as ID3 sizes are written.
     */
    public int readSynchSafeInt() {
        int result = 0;
        for (int i = 0; i < 4; i++) {
            // Each byte adds only its low seven bits, shifted in after the earlier ones: bytes 00
            // 00 02 01 give 2*128+1 = 257. Four bytes give at most 28 bits, so the result is never
            // negative.
            result = (result << 7) | (readUnsignedByte() & 0x7F);
        }
        return result;
    }
}
