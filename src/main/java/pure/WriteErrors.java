/*
 * The private constructor blocks instances, and WriteException only passes its message on to
 * StreamException.
 */
package pure;

/**
 * Holds the failure of writing media data.
 */
public final class WriteErrors {
    private WriteErrors() {
    }

    public static class WriteException extends StreamException {
        public WriteException(String message) {
            super(message);
        }
    }
}
