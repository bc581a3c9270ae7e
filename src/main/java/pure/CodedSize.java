/*
 * Computes byte counts that match CodedOutput's encoding, so a buffer can be sized exactly before
 * writing.
 */
package pure;

/** Encoded sizes, matching what CodedOutput writes. */
public final class CodedSize {
    private CodedSize() {
    }

    /** Tag, length and body of a message field; records the body size in cachedSize. */
    public static int computeMessageSize(int fieldNumber, ExtendableMessage<?> message) {
        int size = message.getSerializedSize();
        message.cachedSize = size;
        // The tag size uses only the shifted field number, because wire type 2 sits in the low
        // three bits and never changes the varint length.
        return computeVarintSize(fieldNumber << 3) + computeVarintSize(size) + size;
    }

    /**
     * Counts seven-bit groups: 127 takes 1 byte, 128 takes 2, and any negative value takes 5.
     */
    public static int computeVarintSize(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
