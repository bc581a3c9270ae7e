/*
 * A Consumer, so it can be applied to each listener in turn. The task is set once and shared by
 * every call.
 */
package pure;

import java.util.function.Consumer;

/** Event: passes the task to the listeners' b(task). */
public final class Wua implements Consumer<AdTaskListener> {
    public final PipelineTask<TaskStage, ?> task;

    public Wua(PipelineTask<TaskStage, ?> task) {
        this.task = task;
    }

    @Override
    public void accept(AdTaskListener listener) {
        listener.b(task);
    }
}
