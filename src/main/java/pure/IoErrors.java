/*
 * Holder class, never instantiated, for the nested ParseError, a StreamException that carries only
 * a message.
 */
package pure;

/**
 * Holds the failure of reading or parsing media data.
 */
public final class IoErrors {
    private IoErrors() {
    }

    public static class ParseError extends StreamException {
        public ParseError(String message) {
            super(message);
        }
    }
}
