/*
 * IOException whose message reports the write position and the limit reached when a flat output
 * array ran out of room.
 */
package pure;

import java.io.IOException;

/** Writing a message failed, for example because the output array is full. */
public class IOFailure extends IOException {
    public IOFailure(int position, int limit) {
        super("CodedOutput was writing to a flat byte array and ran out of space (pos " + position
                + " limit " + limit + ").");
    }
}
