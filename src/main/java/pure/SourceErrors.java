/*
 * Non-instantiable holder for SourceException, a StreamException that carries only a message.
 */
package pure;

/**
 * Holds the failure of opening a data source.
 */
public final class SourceErrors {
    private SourceErrors() {
    }

    public static class SourceException extends StreamException {
        public SourceException(String message) {
            super(message);
        }
    }
}
