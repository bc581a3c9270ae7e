/*
 * A reader with a position that callers can move with seek; each read fills the target buffer from
 * that position.
 */
package pure;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Reads a file-like source at a movable position.
 */
public interface SeekableReader {
    long position();

    void seek(long position);

    /**
     * Reads into the remaining space of target; returns the count, or -1 at the end.
     */
    int read(ByteBuffer target) throws IOException;
}
