/*
 * A one-shot result backed by a latch of count 1. set and setException are locked, so only the
 * first of them takes effect, and get blocks until one has happened.
 */
package pure;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/** A result completed once, by set or setException; get waits for it. */
public class TaskFuture<V> implements ResultFuture<V> {
    private final CountDownLatch done = new CountDownLatch(1);
    private V value;
    private Throwable error;

    public synchronized void set(V result) {
        // Later calls after completion are ignored. set(null) still completes, and get then
        // returns null.
        if (!isDone()) {
            value = result;
            done.countDown();
        }
    }

    public synchronized void setException(Throwable t) {
        if (!isDone()) {
            error = t;
            done.countDown();
        }
    }

    public boolean isDone() {
        return done.getCount() == 0;
    }

    public V get() throws InterruptedException, ExecutionException {
        // Waits outside the lock, so a setter that needs the lock isn't blocked by a waiting
        // reader.
        done.await();
        // Reads the fields under the same lock the setters hold.
        synchronized (this) {
            if (error != null) {
                throw new ExecutionException(error);
            }
            return value;
        }
    }
}
