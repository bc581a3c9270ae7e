/*
 * Groups the media-decoding exception under a holder class that cannot be instantiated.
 */
package pure;

/**
 * Holds the failure of decoding media data.
 */
public final class DecodeErrors {
    private DecodeErrors() {
    }

    public static class DecodeException extends StreamException {
        public DecodeException(String message) {
            super(message);
        }
    }
}
