/*
 * A StreamException with only a message.
 */
package pure;

/**
 * A failure of a media stream as a whole.
 */
public class StreamErrors extends StreamException {
    public StreamErrors(String message) {
        super(message);
    }
}
