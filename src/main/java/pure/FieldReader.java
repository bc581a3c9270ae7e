/*
 * Walks a protobuf-encoded byte array with one cursor that all read methods share, so fields are
 * read strictly in order.
 */
package pure;

/**
 * Reads protobuf wire-format fields from a byte array. getFieldNumber moves to the next tag and
 * returns its field number, or Integer.MAX_VALUE at the end; getTag returns the tag last read.
 */
public class FieldReader {
    private final byte[] buffer;
    private int pos;
    private int tag;

    public FieldReader(byte[] buffer) {
        this.buffer = buffer;
    }

    public int getFieldNumber() {
        if (pos == buffer.length) {
            tag = 0;
            return Integer.MAX_VALUE;
        }
        tag = (int) readVarint();
        // The low three bits of a tag are the wire type, and field number 0 is invalid; e.g. byte
        // 0x0A gives field 1, type 2.
        if (tag >>> 3 == 0) {
            throw ParseError.invalidTag();
        }
        return tag >>> 3;
    }

    public int getTag() {
        return tag;
    }

    public long readVarint() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readByte();
            // Seven bits per byte, least significant first; a byte with its top bit clear
            // (non-negative as a byte) ends the value. E.g. 0xAC 0x02 gives 300.
            result |= (long) (b & 0x7F) << shift;
            if (b >= 0) {
                return result;
            }
        }
        // A varint longer than ten bytes is malformed.
        throw ParseError.malformedVarint();
    }

    public int readFixed32() {
        return (int) readLittleEndian(4);
    }

    public long readFixed64() {
        return readLittleEndian(8);
    }

    public ByteInput readBytes() {
        int length = (int) readVarint();
        // A negative length, or one longer than what is left, fails before pos moves; the
        // ByteInput gets the buffer, start and length.
        if (length < 0 || length > buffer.length - pos) {
            throw ParseError.truncated();
        }
        ByteInput bytes = new ByteInput(buffer, pos, length);
        pos += length;
        return bytes;
    }

    private long readLittleEndian(int count) {
        long result = 0;
        for (int i = 0; i < count; i++) {
            // Least significant byte first; masking with 0xFFL stops sign extension.
            result |= (readByte() & 0xFFL) << (8 * i);
        }
        return result;
    }

    private byte readByte() {
        // Reading past the end throws truncated rather than an index error.
        if (pos == buffer.length) {
            throw ParseError.truncated();
        }
        return buffer[pos++];
    }
}
