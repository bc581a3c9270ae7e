/*
 * Holds either a value or a throwable, set once at construction.
 */
package pure;

/** Either the value a LottieTask produced or the error it failed with. */
public final class LottieResult<V> {
    private final V value;
    private final Throwable exception;

    /**
     * A null value makes a result with neither set, which ListenerNotifier reports as a failure.
     */
    public LottieResult(V value) {
        this.value = value;
        this.exception = null;
    }

    public LottieResult(Throwable exception) {
        this.value = null;
        this.exception = exception;
    }

    public V getValue() {
        return value;
    }

    public Throwable getException() {
        return exception;
    }
}
