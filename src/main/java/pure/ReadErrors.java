/*
 * Groups ReadException, the StreamException for failed reads; the private constructor means no
 * instance is ever made.
 */
package pure;

/**
 * Holds the failure of reading from a data source.
 */
public final class ReadErrors {
    private ReadErrors() {
    }

    public static class ReadException extends StreamException {
        public ReadException(String message) {
            super(message);
        }
    }
}
