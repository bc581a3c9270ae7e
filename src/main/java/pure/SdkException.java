/*
 * An unchecked exception, so callers need not declare it, built from a message or a cause.
 */
package pure;

/** A failure of the sign-in SDK. */
public class SdkException extends RuntimeException {
    public SdkException(String message) {
        super(message);
    }

    public SdkException(Throwable cause) {
        super(cause);
    }
}
