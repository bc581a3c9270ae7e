/*
 * Template for a one-shot task. run skips the work when isDone is true; otherwise it calls compute
 * and passes its value or the thrown error to complete.
 */
package pure;

/** Computes a result once and hands it, or the failure, to complete. */
public abstract class AbstractTask implements Runnable {
    @Override
    public final void run() {
        // A task that is already done returns at once, without calling compute or complete.
        if (isDone()) {
            return;
        }
        Object result = null;
        Throwable error = null;
        try {
            result = compute();
        } catch (Throwable t) {
            error = t;
        }
        complete(result, error);
    }

    public abstract boolean isDone();

    public abstract Object compute() throws Exception;

    public abstract void complete(Object result, Throwable error);

    public abstract String describe();

    @Override
    public String toString() {
        // Gives describe's text, for example in logs.
        return describe();
    }
}
