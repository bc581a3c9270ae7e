/*
 * Keeps the bytes of unrecognised fields so they are written back with the message; subclasses add
 * their own known fields to writing and sizing.
 */
package pure;

/**
 * Base of the compact (nano) messages. Fields that the subclass does not know are kept as their
 * encoded bytes, tags included, and written back unchanged after the known fields.
 */
public abstract class ExtendableMessage<M extends ExtendableMessage<M>> {
    public byte[] unknownFieldData;
    /** Size from the last sizing by CodedSize or CodedOutput; -1 before that. */
    public int cachedSize = -1;

    public void writeTo(CodedOutput output) throws IOFailure {
        if (unknownFieldData != null) {
            output.writeRawBytes(unknownFieldData);
        }
    }

    public int getSerializedSize() {
        // Counts only the kept bytes; 0 when none were read.
        return unknownFieldData == null ? 0 : unknownFieldData.length;
    }
}
