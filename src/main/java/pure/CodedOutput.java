/*
 * Writes into a fixed array supplied by the caller and never grows it. Every write checks the
 * remaining room and throws IOFailure, carrying the position and capacity, when the data would not
 * fit.
 */
package pure;

/** Writes protobuf wire format into a byte array; position is where the next byte goes. */
public final class CodedOutput {
    private final byte[] buffer;
    public int position;

    public CodedOutput(byte[] buffer) {
        this.buffer = buffer;
    }

    /** A length-delimited field (wire type 2) holding the message. */
    public void writeMessage(int fieldNumber, ExtendableMessage<?> message) throws IOFailure {
        // The tag is the field number shifted left three bits plus wire type 2; for example, field
        // 1 gives 0x0A.
        writeRawVarint32(fieldNumber << 3 | 2);
        int size = message.getSerializedSize();
        // The size is stored on the message before its body is written, just as
        // CodedSize.computeMessageSize does.
        message.cachedSize = size;
        writeRawVarint32(size);
        message.writeTo(this);
    }

    public void writeRawVarint32(int value) throws IOFailure {
        // Writes seven bits per byte, low bits first, with the high bit set on every byte but the
        // last; 300 becomes 0xAC 0x02. Negative values keep their top bit, so the unsigned shift
        // makes them take five bytes.
        while ((value & ~0x7F) != 0) {
            writeRawByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte(value);
    }

    public void writeRawBytes(byte[] bytes) throws IOFailure {
        // The whole array is checked to fit before copying, so a write that is too long leaves
        // both the buffer and position unchanged.
        if (buffer.length - position < bytes.length) {
            throw new IOFailure(position, buffer.length);
        }
        System.arraycopy(bytes, 0, buffer, position, bytes.length);
        position += bytes.length;
    }

    private void writeRawByte(int value) throws IOFailure {
        if (position == buffer.length) {
            throw new IOFailure(position, buffer.length);
        }
        buffer[position++] = (byte) value;
    }
}
