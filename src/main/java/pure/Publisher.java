/*
 * Sends one event to a set of subscriptions. dispatch runs the event for each listener on that
 * subscription's own executor, so the thread and timing depend on each executor.
 */
package pure;

import java.util.Set;
import java.util.function.Consumer;

/** Tells each subscribed listener of an event, on the listener's executor. */
public class Publisher<L> {
    public final Set<? extends Subscription<L>> subscriptions;

    public Publisher(Set<? extends Subscription<L>> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public void dispatch(Consumer<L> event) {
        for (Subscription<L> s : subscriptions) {
            s.executor.execute(() -> event.accept(s.listener));
        }
    }
}
