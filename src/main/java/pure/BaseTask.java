/*
 * Tracks one placement's load as a status that goes IDLE, then LOADING, then DONE or FAILED,
 * together with the result and the time of the load. reload calls fetch on the caller's thread and
 * tells the placement only when a result came back. clear drops the result and returns the task to
 * IDLE.
 */
package pure;

/** Loads the content of a placement and keeps it with its status. */
public class BaseTask {
    public static final int IDLE = -1;
    public static final int DONE = 0;
    public static final int LOADING = 1;
    public static final int FAILED = 2;

    public final ModelHolder app;
    public final Placement placement;
    public int status = IDLE;
    public TaskResult result;
    public long loadedAt;

    public BaseTask(ModelHolder app, Placement placement) {
        this.app = app;
        this.placement = placement;
    }

    public void reload() {
        status = LOADING;
        result = fetch();
        // The time is stamped on failure too, so getLoadedAt tells when the last attempt ended.
        loadedAt = System.currentTimeMillis();
        status = result != null ? DONE : FAILED;
        if (result != null) {
            placement.onLoaded();
        }
    }

    /** Asks the ad network for the placement's content; the network stand-in never fills. */
    protected TaskResult fetch() {
        return null;
    }

    public void clear() {
        result = null;
        status = IDLE;
    }

    public boolean isLoaded() {
        return result != null;
    }

    /** Whether the placement may be shown now: switched on and not in the middle of a load. */
    public boolean canShow() {
        // A failed or idle task can still show as long as the placement is switched on.
        return status != LOADING && placement.isSwitchOn();
    }

    public TaskResult getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public long getLoadedAt() {
        return loadedAt;
    }
}
