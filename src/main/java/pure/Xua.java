/*
 * A Consumer over listeners. Every accept call hands the same final task to that listener's c
 * method.
 */
package pure;

import java.util.function.Consumer;

/** Event: passes the task to the listeners' c(task). */
public final class Xua implements Consumer<AdTaskListener> {
    public final PipelineTask<TaskStage, ?> task;

    public Xua(PipelineTask<TaskStage, ?> task) {
        this.task = task;
    }

    @Override
    public void accept(AdTaskListener listener) {
        listener.c(task);
    }
}
