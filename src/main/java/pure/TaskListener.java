/*
 * Callbacks for stages of PipelineTask, generic over the stage type.
 */
package pure;

/** Told of the stages of tasks. */
public interface TaskListener<S> {
    /** The task failed. */
    void onTaskFailed(PipelineTask<S, ?> task, Throwable error);

    void b(PipelineTask<S, ?> task);

    void c(PipelineTask<S, ?> task);

    void a(PipelineTask<S, ?> task);
}
