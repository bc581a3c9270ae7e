/*
 * A Publisher over TaskSubscription handles whose publish hands an event to dispatch.
 */
package pure;

import java.util.Set;
import java.util.function.Consumer;

/** Publisher of task events. */
public class TaskEventPublisher<L> extends Publisher<L> {
    public TaskEventPublisher(Set<TaskSubscription<L>> handles) {
        super(handles);
    }

    public final void publish(Consumer<L> event) {
        dispatch(event);
    }
}
