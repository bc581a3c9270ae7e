/*
 * Describes which bytes of a URI to read: a start position and a length, where -1 means read to
 * the end.
 */
package pure;

import android.net.Uri;

/**
 * The region of a URI to read. A length of -1 means to the end.
 */
public final class DataSpec {
    public final Uri uri;
    public final long absolutePosition;
    public final long length;

    public DataSpec(Uri uri) {
        this(uri, 0, -1);
    }

    public DataSpec(Uri uri, long absolutePosition, long length) {
        this.uri = uri;
        this.absolutePosition = absolutePosition;
        this.length = length;
    }

    /**
     * The part of this region that starts offset bytes in.
     */
    public DataSpec subrange(long offset) {
        // Moves the start forward by offset and shortens a known length by the same amount; e.g.
        // position 100, length 50 and offset 20 give position 120, length 30, while a length of -1
        // stays -1.
        return new DataSpec(uri, absolutePosition + offset, length == -1 ? -1 : length - offset);
    }
}
