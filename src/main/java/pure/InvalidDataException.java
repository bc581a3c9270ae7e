/*
 * IOException for input that cannot be decoded; invalidUtf8 builds a new instance with a fixed
 * message on every call.
 */
package pure;

import java.io.IOException;

/** Bytes that are not what the decoder expects, such as malformed UTF-8. */
public class InvalidDataException extends IOException {
    public InvalidDataException(String message) {
        super(message);
    }

    public static InvalidDataException invalidUtf8() {
        return new InvalidDataException("Protocol message had invalid UTF-8.");
    }
}
