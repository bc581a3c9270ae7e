/*
 * A Subscription that task publishers hold.
 */
package pure;

import java.util.concurrent.Executor;

/** A task listener's subscription. */
public class TaskSubscription<L> extends Subscription<L> {
    public TaskSubscription(L listener, Executor executor) {
        super(listener, executor);
    }
}
