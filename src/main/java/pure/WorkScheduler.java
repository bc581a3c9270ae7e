/*
 * Runs the log-upload worker on the main thread every 15 minutes. The synchronized getInstance
 * returns one shared scheduler. start posts the first tick, and each tick asks WorkRegistry for
 * the worker, runs it if there is one, then reposts itself.
 */
package pure;

import android.os.Handler;
import android.os.Looper;

/** Runs the periodic work (the log upload) every 15 minutes once started. */
public class WorkScheduler {
    /**
     * 15 × 60,000 ms gives 900,000 ms between ticks.
     */
    private static final long PERIOD = 15 * 60_000L;
    private static WorkScheduler instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            Runnable worker = WorkRegistry.get(ModelHolder.getInstance()).createWorker(WorkerFactory.LOG_UPLOAD);
            if (worker != null) {
                worker.run();
            }
            handler.postDelayed(this, PERIOD);
        }
    };

    public static synchronized WorkScheduler getInstance() {
        if (instance == null) {
            instance = new WorkScheduler();
        }
        return instance;
    }

    public void start() {
        // The flag keeps a second start call from posting a second chain of ticks.
        if (!started) {
            started = true;
            handler.postDelayed(tick, PERIOD);
        }
    }
}
