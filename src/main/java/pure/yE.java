package pure;

/**
 * A byte array read from a position up to a limit; multi-byte values are big-endian.
 */
public final class yE {
    public byte[] a;
    public int position;
    public int limit;

    public yE(int limit) {
        a = new byte[limit];
        this.limit = limit;
    }

    public int bytesLeft() {
        return limit - position;
    }

    /**
     * Sets the limit.
     */
    public void d(int limit) {
        Preconditions.checkArgument(limit >= 0 && limit <= a.length);
        this.limit = limit;
    }

    /**
     * Sets the position.
     */
    public void e(int position) {
        Preconditions.checkArgument(position >= 0 && position <= limit);
        this.position = position;
    }

    /**
     * Skips bytes.
     */
    public void f(int bytes) {
        e(position + bytes);
    }

    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(a, position, target, offset, length);
        position += length;
    }

    public int readUnsignedByte() {
        return a[position++] & 0xFF;
    }

    /**
     * Reads an unsigned 16-bit value.
     */
    public int A() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    /**
     * Reads an unsigned 24-bit value.
     */
    public int x() {
        return (A() << 8) | readUnsignedByte();
    }

    /**
     * Reads a synchsafe integer: four bytes of seven bits each, as ID3 sizes are written.
     */
    public int t() {
        int result = 0;
        for (int i = 0; i < 4; i++) {
            result = (result << 7) | (readUnsignedByte() & 0x7F);
        }
        return result;
    }
}
