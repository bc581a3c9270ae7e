package pure;

import java.util.Set;

/**
 * Each TaskListener callback wraps its arguments in its own event type and passes it to the
 * inherited publish(...) for the handles given at construction.
 */
public final class EventDispatcher extends TaskEventPublisher<AdTaskListener> implements TaskListener<TaskStage> {

	public EventDispatcher(Set<TaskSubscription<AdTaskListener>> handles) {
		super(handles);
	}

	@Override
	public final void onTaskFailed(PipelineTask<TaskStage, ?> proc, Throwable err) {
		publish(new TaskFailedEvent(proc, err));
	}

	@Override
	public final void b(PipelineTask<TaskStage, ?> proc) {
		publish(new Wua(proc));
	}

	@Override
	public final void c(PipelineTask<TaskStage, ?> proc) {
		publish(new Xua(proc));
	}

	@Override
	public final void a(PipelineTask<TaskStage, ?> proc) {
		publish(new Yua(proc));
	}
}
