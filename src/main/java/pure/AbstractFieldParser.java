/*
 * Parses one tagged field of the protocol buffer wire format into a builder, choosing the branch
 * by the low three bits of the tag. Subclasses decide how each value is stored (putLong,
 * putFixedLong, putBytes, putInt, putObject) and how builders and messages are created. A group
 * (wire type 3) recurses into parseField with a fresh builder until an end-group tag or the
 * reader's end marker, then checks the closing tag. Any throwable escapes unchanged through
 * rethrow.
 */
package pure;

public abstract class AbstractFieldParser<T, B> {
    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast is erased at runtime, so the original throwable, checked or not, propagates as
        // is. The RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) t;
    }

    public abstract void clearUnknownFields(Object obj);

    public abstract int computeSize(T t);

    public abstract B newBuilder();

    public abstract void putBytes(B b, int i, ByteInput byteInput);

    public abstract void putFixedLong(B b, int i, long j);

    public abstract void putInt(B b, int i, int i2);

    public abstract void putLong(B b, int i, long j);

    public abstract void putObject(B b, int i, T t);

    public abstract void setBuilder(Object obj, B b);

    public abstract void setObject(Object obj, T t);

    public abstract T toMessage(Object obj);

    public abstract B toBuilder(Object obj);

    public abstract void writeDelimitedTo(T t, FieldWriter fieldWriter);

    public abstract void writeTo(T t, FieldWriter fieldWriter);

    public abstract T mergeMessages(T t, T t2);

    public abstract int getSerializedSize(T t);

    public abstract boolean mergeFromReader(FieldReader fieldReader);

    public abstract T buildMessage(B b);

    /**
     * Returns true after storing one field and false on an end-group tag (wire type 4), which is
     * how an enclosing group loop learns to stop.
     */
    public final boolean parseField(B builder, FieldReader input) {
        try {
            int tag = input.getTag();
            // The field number is the tag without its low three bits. For example, tag 26 gives
            // field 3 and wire type 26 & 7 = 2, a length-delimited value.
            int fieldNumber = tag >>> 3;
            int endGroupTag = 4;
            switch (tag & 7) {
                case 0:
                    putLong(builder, fieldNumber, input.readVarint());
                    break;
                case 1:
                    putFixedLong(builder, fieldNumber, input.readFixed64());
                    break;
                case 2:
                    putBytes(builder, fieldNumber, input.readBytes());
                    break;
                case 3:
                    B subBuilder = newBuilder();
                    while (true) {
                        // The group ends when the reader reports field number Integer.MAX_VALUE or
                        // when the nested call meets an end-group tag and returns false.
                        if (input.getFieldNumber() == Integer.MAX_VALUE || !parseField(subBuilder, input)) {
                            break;
                        }
                    }
                    // The closing tag must be this field number with wire type 4, e.g. for field 2,
                    // 4 + (2 << 3) = 20. Any other tag raises a mismatched end-group error.
                    endGroupTag += fieldNumber << 3;
                    if (endGroupTag == input.getTag()) {
                        putObject(builder, fieldNumber, buildMessage(subBuilder));
                        return true;
                    }
                    throw ParseError.mismatchedEndGroup();
                case 4:
                    return false;
                case 5:
                    putInt(builder, fieldNumber, input.readFixed32());
                    break;
                // Wire types 6 and 7 have no branch and fail here.
                default:
                    throw ParseError.invalidWireType();
            }
            return true;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
}
