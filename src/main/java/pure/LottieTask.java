/*
 * Runs a callable that produces a LottieResult, either inline or on a shared cached thread pool,
 * stores that result once, and notifies listeners on the main thread. setResult posts a
 * ListenerNotifier built with this task to the main-looper handler. Listeners added after the
 * result exists get the stored value or exception at once. Success and failure listeners live in
 * separate insertion-ordered sets, and the object's lock guards them.
 */
package pure;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class LottieTask<T> {
    /**
     * All tasks share this pool; a cached pool creates threads as needed and reuses idle ones.
     */
    public static Executor EXECUTOR = Executors.newCachedThreadPool();
    public final Set<LottieListener<T>> successListeners = new LinkedHashSet(1);
    public final Set<LottieListener<Throwable>> failureListeners = new LinkedHashSet(1);
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so that a write from a worker thread is seen by threads that read it later; null
     * means the task has not finished.
     */
    public volatile LottieResult<T> result = null;

    private class LottieFutureTask extends FutureTask<LottieResult<T>> {
        public LottieFutureTask(Callable<LottieResult<T>> callable) {
            super(callable);
        }

        @Override
        public void done() {
            // A cancelled future stores no result, so its listeners are never notified.
            if (!isCancelled()) {
                try {
                    LottieTask.this.setResult(get());
                } catch (InterruptedException | ExecutionException e) {
                    // get wraps the callable's failure in an ExecutionException, and that wrapper,
                    // not the cause, becomes the failure value.
                    LottieTask.this.setResult(new LottieResult(e));
                }
            }
        }
    }

    public LottieTask(Callable<LottieResult<T>> callable) {
        this(callable, false);
    }

    public LottieTask(Callable<LottieResult<T>> callable, boolean runOnCurrentThread) {
        if (runOnCurrentThread) {
            try {
                // In inline mode the constructor returns only after the result is stored and
                // notification is posted, and nothing runs on the pool.
                setResult(callable.call());
                return;
            } catch (Throwable error) {
                setResult(new LottieResult(error));
                return;
            }
        }
        EXECUTOR.execute(new LottieFutureTask(callable));
    }

    // Static entry points used by helpers outside this class.
    public static LottieResult getResult(LottieTask task) {
        return task.result;
    }

    public static void notifySuccessListeners(LottieTask task, Object value) {
        task.notifySuccessListeners(value);
    }

    public static void notifyFailureListeners(LottieTask task, Throwable error) {
        task.notifyFailureListeners(error);
    }

    public static void setResult(LottieTask task, LottieResult lottieResult) {
        task.setResult(lottieResult);
    }

    public final void setResult(LottieResult<T> lottieResult) {
        // A second call throws, for example when the static setResult is called on a task that has
        // already finished.
        if (this.result != null) {
            throw new IllegalStateException("A task may only be set once.");
        }
        this.result = lottieResult;
        notifyListeners();
    }

    public synchronized LottieTask<T> addSuccessListener(LottieListener<T> lottieListener) {
        // Replays a stored value immediately on the calling thread; for a failed or pending task
        // the listener is only registered.
        if (!(this.result == null || this.result.getValue() == null)) {
            lottieListener.onResult(this.result.getValue());
        }
        this.successListeners.add(lottieListener);
        return this;
    }

    public synchronized LottieTask<T> removeSuccessListener(LottieListener<T> lottieListener) {
        this.successListeners.remove(lottieListener);
        return this;
    }

    public synchronized LottieTask<T> addFailureListener(LottieListener<Throwable> lottieListener) {
        if (!(this.result == null || this.result.getException() == null)) {
            lottieListener.onResult(this.result.getException());
        }
        this.failureListeners.add(lottieListener);
        return this;
    }

    public synchronized LottieTask<T> removeFailureListener(LottieListener<Throwable> lottieListener) {
        this.failureListeners.remove(lottieListener);
        return this;
    }

    public final void notifyListeners() {
        this.handler.post(new ListenerNotifier(this));
    }

    public final synchronized void notifySuccessListeners(T t) {
        // Iterates over a copy so that a listener can add or remove listeners without a
        // ConcurrentModificationException.
        for (LottieListener listener : new ArrayList<>(this.successListeners)) {
            listener.onResult(t);
        }
    }

    public final synchronized void notifyFailureListeners(Throwable th) {
        List<LottieListener> listeners = new ArrayList(this.failureListeners);
        // When no failure listener is registered, the error is only logged and is not rethrown.
        if (listeners.isEmpty()) {
            LottieLog.warn("Lottie encountered an error but no failure listener was added:", th);
            return;
        }
        for (LottieListener listener : listeners) {
            listener.onResult(th);
        }
    }
}
