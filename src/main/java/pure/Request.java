package pure;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One run of a Request2 task: started by execute, it runs off the main thread and ends on the
 * main thread, telling its callback and its target (COMPLETED with the result, or FAILED).
 */
public class Request {
    public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Target target;
    public final Request2 task;
    public final Params params;
    public final long code;
    public final CallbackAdapter2 callback;
    public volatile Object result;
    public volatile DownloadInfo error;
    public boolean done;

    public Request(Target target, Request2 task, Params params, long code, CallbackAdapter2 callback) {
        this.target = target;
        this.task = task;
        this.params = params;
        this.code = code;
        this.callback = callback;
    }

    /** Whether the app already holds the endpoint's answer, so nothing needs to be sent. */
    public static boolean hasResult(Params params) {
        return params.result != null;
    }

    public void execute(Config config, Object... args) {
        if (callback != null) callback.onStart(this);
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
        done = true;
        if (error != null && callback != null) callback.onError(this, error.getCode());
        if (target != null) {
            target.onDownloadEvent(error == null ? RequestState.COMPLETED : RequestState.FAILED, error, result);
        }
        if (callback != null) callback.onComplete(this);
    }
}
