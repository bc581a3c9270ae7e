/*
 * Wraps a Callback that receives integer error codes; the static getter reads it from a given
 * owner.
 */
package pure;

/** Owns the callback that error codes are passed to. */
public class ErrorHandler {
    public interface Callback {
        void handle(int errorCode);
    }

    public final Callback handler;

    public ErrorHandler(Callback handler) {
        this.handler = handler;
    }

    /**
     * owner must not be null.
     */
    public static Callback getHandler(ErrorHandler owner) {
        return owner.handler;
    }
}
