/*
 * Only a namespace for CloseException, and the private constructor keeps it from being
 * instantiated.
 */
package pure;

/**
 * Holds the failure of closing a data source.
 */
public final class CloseErrors {
    private CloseErrors() {
    }

    public static class CloseException extends StreamException {
        public CloseException(String message) {
            super(message);
        }
    }
}
