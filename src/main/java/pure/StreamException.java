/*
 * IOException subtype for stream failures, offering every message and cause constructor
 * combination.
 */
package pure;

import java.io.IOException;

public class StreamException extends IOException {
    public StreamException() {
    }

    public StreamException(String s) {
        super(s);
    }

    public StreamException(Throwable throwable) {
        super(throwable);
    }

    public StreamException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
