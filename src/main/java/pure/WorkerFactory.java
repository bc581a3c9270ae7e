/*
 * Maps a worker name to a Runnable. Only LOG_UPLOAD has one, and it sends R.id.pu through the
 * ModelHolder instance when run.
 */
package pure;

import com.humphleo.pure.browser2.R;

/** Makes the app's background workers by name. */
public class WorkerFactory {
    public static final String LOG_UPLOAD = "log_upload";

    /** The worker for this name, or null if this factory has none. */
    public Runnable createWorker(String name) {
        if (LOG_UPLOAD.equals(name)) {
            return () -> ModelHolder.getInstance().sendMessage(R.id.pu);
        }
        return null;
    }
}
