package pure;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * How long an operation may wait: a timeout for each wait and an optional deadline for the whole
 * operation, as a System.nanoTime value. Short names: a clears the timeout, b clears the
 * deadline, c returns the deadline, d tells whether there is one, e throws once it is reached.
 */
public class Timeout {
    public boolean hasDeadline;
    public long deadlineNanoTime;
    public long timeoutNanos;

    public Timeout timeout(long timeout, TimeUnit unit) {
        if (timeout < 0) throw new IllegalArgumentException("timeout < 0: " + timeout);
        if (unit == null) throw new IllegalArgumentException("unit == null");
        timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    public Timeout deadlineNanoTime(long deadlineNanoTime) {
        hasDeadline = true;
        this.deadlineNanoTime = deadlineNanoTime;
        return this;
    }

    public long c() {
        if (!hasDeadline) throw new IllegalStateException("No deadline");
        return deadlineNanoTime;
    }

    public boolean d() {
        return hasDeadline;
    }

    /** Also throws when the thread has been interrupted, keeping its interrupt flag. */
    public void e() throws InterruptedIOException {
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("interrupted");
        }
        if (hasDeadline && deadlineNanoTime - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }

    public Timeout b() {
        hasDeadline = false;
        return this;
    }

    public Timeout a() {
        timeoutNanos = 0;
        return this;
    }
}
