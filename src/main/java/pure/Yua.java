/*
 * A Consumer over listeners. Every accept call hands the task fixed at construction to that
 * listener's a method.
 */
package pure;

import java.util.function.Consumer;

/** Event: passes the task to the listeners' a(task). */
public final class Yua implements Consumer<AdTaskListener> {
    public final PipelineTask<TaskStage, ?> task;

    public Yua(PipelineTask<TaskStage, ?> task) {
        this.task = task;
    }

    @Override
    public void accept(AdTaskListener listener) {
        listener.a(task);
    }
}
