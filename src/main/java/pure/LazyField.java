/*
 * Defers parsing a field's bytes until the first getValue, then keeps only the parsed message.
 */
package pure;

/** A message-set field kept as its encoded bytes until first read, then as a MessageLite. */
public class LazyField {
    public final MessageLite defaultInstance;
    public ByteInput bytes;
    public MessageLite value;

    public LazyField(MessageLite defaultInstance, ByteInput bytes) {
        this.defaultInstance = defaultInstance;
        this.bytes = bytes;
    }

    /** Parses the bytes with the default instance's parser on first read. */
    public MessageLite getValue() {
        if (value == null && bytes != null) {
            value = defaultInstance.getParserForType().parseFrom(bytes);
            // The bytes are dropped after parsing, so later reads return the cached value and
            // never parse again.
            bytes = null;
        }
        return value;
    }

    /** Returns the previous value. */
    public MessageLite setValue(MessageLite value) {
        // The bytes are parsed first, so the previous value is the real message and later reads
        // cannot reparse stale bytes over the new value.
        MessageLite previous = getValue();
        this.value = value;
        return previous;
    }
}
