/*
 * An unchecked exception for malformed protobuf input. The static factories return, rather than
 * throw, an instance with a fixed message for each kind of failure, so callers throw what they get
 * back.
 */
package pure;

/** Input that is not valid protobuf wire format. */
public class ParseError extends RuntimeException {
    public ParseError(String message) {
        super(message);
    }

    public static ParseError invalidWireType() {
        return new ParseError("Protocol message tag had invalid wire type.");
    }

    public static ParseError mismatchedEndGroup() {
        return new ParseError("Protocol message end-group tag did not match expected tag.");
    }

    public static ParseError invalidTag() {
        return new ParseError("Protocol message contained an invalid tag (zero).");
    }

    public static ParseError malformedVarint() {
        return new ParseError("CodedInputStream encountered a malformed varint.");
    }

    /**
     * Used for input that ends in the middle of a value.
     */
    public static ParseError truncated() {
        return new ParseError("While parsing a protocol message, the input ended unexpectedly.");
    }
}
