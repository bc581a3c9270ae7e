/*
 * Adapts a Callable into an AbstractTask that reports through a TaskFuture: compute runs the
 * callable, complete puts its result or error into the future, isDone asks the future, and
 * describe uses the callable's text. The callable must not be null.
 */
package pure;

import java.util.concurrent.Callable;

public final class CallableTask extends AbstractTask {
    public final Callable callable;
    public final TaskFuture future;

    public CallableTask(TaskFuture future, Callable callable) {
        this.future = future;
        Preconditions.checkNotNull(callable);
        this.callable = callable;
    }

    @Override
    public final boolean isDone() {
        return this.future.isDone();
    }

    @Override
    public final Object compute() throws Exception {
        return this.callable.call();
    }

    @Override
    public final void complete(Object result, Throwable error) {
        if (error == null) {
            this.future.set(result);
        } else {
            this.future.setException(error);
        }
    }

    @Override
    public final String describe() {
        return this.callable.toString();
    }
}
