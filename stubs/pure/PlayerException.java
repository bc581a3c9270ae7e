// Stand-in for the player engine's playback error (not served): the cause of a failed load.
package pure;

/**
 * Carries no error type, unlike the real playback error.
 */
public final class PlayerException extends Exception {
    public PlayerException(Throwable cause) {
        super(cause);
    }
}
