/*
 * An event that, when given a listener, calls onTaskFailed with the task and the error it holds.
 */
package pure;

import java.util.function.Consumer;

/** Event: a task failed. */
public final class TaskFailedEvent implements Consumer<AdTaskListener> {
    public final PipelineTask<TaskStage, ?> task;
    public final Throwable error;

    public TaskFailedEvent(PipelineTask<TaskStage, ?> task, Throwable error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void accept(AdTaskListener listener) {
        listener.onTaskFailed(task, error);
    }
}
