/*
 * Copies the given slice at construction and copies it again on every toByteArray, so neither the
 * source array nor callers can change the held bytes.
 */
package pure;

import java.util.Arrays;

/** An immutable run of bytes, such as a length-delimited field or a whole encoded message. */
public final class ByteInput {
    private final byte[] bytes;

    public ByteInput(byte[] bytes, int offset, int length) {
        this.bytes = Arrays.copyOfRange(bytes, offset, offset + length);
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
