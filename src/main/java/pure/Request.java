/*
 * Runs a task on a two-thread pool and reports back through a main-thread Handler. execute stores
 * either the result or a caught DownloadInfo, then posts finish, which reports COMPLETED or FAILED
 * to the target.
 */
package pure;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One run of a Request2 task: started by execute, it runs off the main thread and ends on the
 * main thread, telling its target (COMPLETED with the result, or FAILED).
 */
public class Request {
    /**
     * Shared by all requests: at most two tasks run at once, and the rest wait in the pool's
     * queue.
     */
    public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Target target;
    public final Request2 task;
    public final Params params;
    /**
     * Written on a pool thread and read by finish on the main thread.
     */
    public volatile Object result;
    public volatile DownloadInfo error;

    public Request(Target target, Request2 task, Params params) {
        this.target = target;
        this.task = task;
        this.params = params;
    }

    /** Whether the app already holds the endpoint's answer, so nothing needs to be sent. */
    public static boolean hasResult(Params params) {
        return params.result != null;
    }

    public void execute(Config config, Object... args) {
        EXECUTOR.execute(() -> {
            try {
                result = task.run(config, params, args);
            } catch (DownloadInfo e) {
                error = e;
            }
            MAIN.post(this::finish);
        });
    }

    public void finish() {
        if (target != null) {
            // A null target drops the outcome. On failure, result keeps its earlier value, which
            // is normally null.
            target.onDownloadEvent(error == null ? RequestState.COMPLETED : RequestState.FAILED, error, result);
        }
    }
}
