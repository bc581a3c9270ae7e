/*
 * Keeps a byte array and a bit cursor that moves by one for each bit read or written; bit 0 is the
 * top bit of byte 0.
 */
package pure;

/**
 * Reads and writes bits of a byte array from a bit position, most significant bit first.
 */
public final class BitBuffer {
    public byte[] data;
    public int bitPosition;

    public BitBuffer(byte[] data) {
        reset(data);
    }

    /**
     * Takes new data and goes back to its first bit.
     */
    public void reset(byte[] data) {
        this.data = data;
        bitPosition = 0;
    }

    public int bitsLeft() {
        return data.length * 8 - bitPosition;
    }

    public void skipBits(int numBits) {
        bitPosition += numBits;
    }

    /**
     * Reads up to 32 bits as an int.
     */
    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++, bitPosition++) {
            // bitPosition >> 3 picks the byte and 7 - (bitPosition & 7) the shift within it:
            // position 10 gives byte 1, shift 5, the third bit from the top.
            value = (value << 1) | ((data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1);
        }
        return value;
    }

    /**
     * Writes the low numBits bits of value at the position and moves past them.
     */
    public void putBits(int value, int numBits) {
        for (int i = numBits - 1; i >= 0; i--, bitPosition++) {
            int mask = 1 << (7 - (bitPosition & 7));
            int index = bitPosition >> 3;
            // Sets or clears only the masked bit and leaves the byte's other bits as they were.
            data[index] = (byte) (((value >> i) & 1) != 0 ? data[index] | mask : data[index] & ~mask);
        }
    }
}
