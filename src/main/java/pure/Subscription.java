/*
 * Pairs a listener with the Executor its calls are to run on. Both are final, set once at
 * construction.
 */
package pure;

import java.util.concurrent.Executor;

/** A listener and the executor its calls run on. */
public class Subscription<L> {
    public final L listener;
    public final Executor executor;

    public Subscription(L listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
