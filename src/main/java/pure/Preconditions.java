/*
 * Static guards that throw unchecked exceptions when a reference, argument or state check fails.
 * The checkNotNull forms return their argument, so they can wrap an expression.
 */
package pure;

/**
 * Argument and state checks shared by the media and the service code (also reached as Checks and
 * Assertions).
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            // String.valueOf turns a null message into "null" instead of failing.
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            // The exception carries no message.
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
