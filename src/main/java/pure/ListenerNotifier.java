/*
 * Reads a LottieTask's result and passes it to the task's success or failure listeners.
 */
package pure;

/** Posted to the main looper: tells the task's listeners of its result, value or error. */
public class ListenerNotifier implements Runnable {
    public final LottieTask task;

    public ListenerNotifier(LottieTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LottieResult result = LottieTask.getResult(task);
        // If the task has no result yet, nobody is notified.
        if (result == null) {
            return;
        }
        // A null value counts as failure, so the failure listeners get the exception, which may
        // itself be null.
        if (result.getValue() != null) {
            LottieTask.notifySuccessListeners(task, result.getValue());
        } else {
            LottieTask.notifyFailureListeners(task, result.getException());
        }
    }
}
