/*
 * Packs one to three trailing bytes of an unfinished sequence. It returns -1 at once when a lead
 * above 0xF4 or a byte that is not a continuation already rules the sequence out.
 */
package pure;

/**
 * Packs the bytes of a sequence cut off at the end of the input into one int (first byte in the
 * low 8 bits), or -1 when those bytes are already malformed.
 */
public final class Utf8State {
    private Utf8State() {
    }

    public static int ofOneByte(int byte1) {
        // Read as signed, leads above 0xF4 are -11 to -1 and are rejected. Because 0xFF is among
        // them, a kept value never equals -1.
        return byte1 > (byte) 0xF4 ? -1 : byte1;
    }

    public static int ofTwoBytes(int byte1, int byte2) {
        return byte1 > (byte) 0xF4 || byte2 > (byte) 0xBF ? -1 : byte1 ^ (byte2 << 8);
    }

    public static int ofThreeBytes(int byte1, int byte2, int byte3) {
        return byte1 > (byte) 0xF4 || byte2 > (byte) 0xBF || byte3 > (byte) 0xBF
                ? -1 : byte1 ^ (byte2 << 8) ^ (byte3 << 16);
    }
}
