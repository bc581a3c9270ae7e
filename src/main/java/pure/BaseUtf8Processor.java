/*
 * Declares the UTF-8 validation, decoding and encoding operations that concrete processors
 * implement, for byte arrays and for ByteBuffers.
 */
package pure;

import java.nio.ByteBuffer;

/**
 * UTF-8 operations a processor provides. Partial validation returns 0 for complete input, -1 for
 * malformed input, or a packed state of the bytes of a sequence cut off at the end.
 */
public abstract class BaseUtf8Processor {
    /**
     * priorState takes the packed state that an earlier call returned, so input split across
     * buffers is checked as one.
     */
    public abstract int validateUtf8Partial(int priorState, byte[] buffer, int index, int limit);

    public abstract String decodeUtf8(byte[] buffer, int index, int size) throws InvalidDataException;

    /** Returns the index in out just past the last byte written. */
    public abstract int encodeUtf8(CharSequence in, byte[] out, int offset, int length);

    public abstract void encodeUtf8ToBuffer(CharSequence in, ByteBuffer out);
}
