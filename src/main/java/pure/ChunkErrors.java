/*
 * Only a namespace for ChunkException, and the private constructor keeps it from being
 * instantiated.
 */
package pure;

/**
 * Holds the failure of loading a media chunk.
 */
public final class ChunkErrors {
    private ChunkErrors() {
    }

    public static class ChunkException extends StreamException {
        public ChunkException(String message) {
            super(message);
        }
    }
}
