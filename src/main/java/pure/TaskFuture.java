package pure;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future completed once, by set, setException or cancel. */
public class TaskFuture<V> implements txa<V> {
    private final CountDownLatch done = new CountDownLatch(1);
    private V value;
    private Throwable error;
    private boolean cancelled;

    public synchronized boolean set(V result) {
        if (isDone()) {
            return false;
        }
        value = result;
        done.countDown();
        return true;
    }

    public synchronized boolean setException(Throwable t) {
        if (isDone()) {
            return false;
        }
        error = t;
        done.countDown();
        return true;
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (isDone()) {
            return false;
        }
        cancelled = true;
        done.countDown();
        return true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        done.await();
        return result();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return result();
    }

    private synchronized V result() throws ExecutionException {
        if (cancelled) {
            throw new CancellationException();
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return value;
    }
}
