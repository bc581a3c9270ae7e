/*
 * Decodes UTF-8 one sequence at a time. The is-tests pick the sequence length from the lead byte
 * and must be asked from narrowest to widest. The matching handle method checks the trailing bytes
 * and writes one char at pos, or a surrogate pair for four bytes, throwing InvalidDataException on
 * a malformed sequence.
 */
package pure;

/**
 * Classifies UTF-8 lead bytes and decodes one sequence into chars. Bytes are signed: 0x80..0xBF
 * (continuation bytes) read as -128..-65.
 */
public final class Utf8Decoding {
    private Utf8Decoding() {
    }

    public static boolean isOneByte(byte b) {
        return b >= 0;
    }

    /** Any lead below 0xE0; leads below 0xC2 are rejected when decoded. */
    public static boolean isTwoBytes(byte b) {
        // Also true for ASCII, so isOneByte has to be asked first, and isThreeBytes must likewise
        // come after this test.
        return b < (byte) 0xE0;
    }

    public static boolean isThreeBytes(byte b) {
        return b < (byte) 0xF0;
    }

    public static void handleOneByte(byte b, char[] out, int pos) {
        out[pos] = (char) b;
    }

    public static void handleTwoBytes(byte b1, byte b2, char[] out, int pos) throws InvalidDataException {
        if (b1 < (byte) 0xC2 || isNotContinuation(b2)) {
            throw InvalidDataException.invalidUtf8();
        }
        // C3 A9 gives (0x03 << 6) | 0x29 = 0xE9.
        out[pos] = (char) (((b1 & 0x1F) << 6) | (b2 & 0x3F));
    }

    public static void handleThreeBytes(byte b1, byte b2, byte b3, char[] out, int pos)
            throws InvalidDataException {
        if (isNotContinuation(b2)
                // Overlong forms (E0 80..9F) and surrogates (ED A0..BF).
                || (b1 == (byte) 0xE0 && b2 < (byte) 0xA0)
                || (b1 == (byte) 0xED && b2 >= (byte) 0xA0)
                || isNotContinuation(b3)) {
            throw InvalidDataException.invalidUtf8();
        }
        // E2 82 AC gives (0x2 << 12) | (0x02 << 6) | 0x2C = 0x20AC.
        out[pos] = (char) (((b1 & 0x0F) << 12) | ((b2 & 0x3F) << 6) | (b3 & 0x3F));
    }

    /** Writes a surrogate pair at pos and pos + 1. */
    public static void handleFourBytes(byte b1, byte b2, byte b3, byte b4, char[] out, int pos)
            throws InvalidDataException {
        // Same range test as Utf8Processor.validateUtf8Partial: U+10000..U+10FFFF only.
        if (isNotContinuation(b2) || (((b1 << 28) + (b2 + 112)) >> 30) != 0
                || isNotContinuation(b3) || isNotContinuation(b4)) {
            // Traces: F0 90 gives (0 + 0) >> 30 = 0 and passes; F0 80 gives -16 >> 30 = -1 and is
            // rejected as overlong; F4 90 gives 0x40000000 >> 30 = 1 and is rejected as above
            // U+10FFFF.
            throw InvalidDataException.invalidUtf8();
        }
        int codePoint = ((b1 & 0x07) << 18) | ((b2 & 0x3F) << 12) | ((b3 & 0x3F) << 6) | (b4 & 0x3F);
        // Code points from U+10000 up do not fit one char, so they become a high and low
        // surrogate, and out needs room at pos + 1.
        out[pos] = Character.highSurrogate(codePoint);
        out[pos + 1] = Character.lowSurrogate(codePoint);
    }

    private static boolean isNotContinuation(byte b) {
        // Read as signed, continuation bytes are -128 to -65, so anything above -65 is ASCII or a
        // lead byte.
        return b > (byte) 0xBF;
    }
}
