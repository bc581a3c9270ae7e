package pure;

import android.app.Activity;

/** Knows the app's resumed activity, from the first call on. */
public final class ActivityTracker {
    private static LifecycleMonitor.ActivityCallbacks callbacks;

    public static synchronized Activity getCurrentActivity() {
        if (callbacks == null) {
            callbacks = new LifecycleMonitor.ActivityCallbacks();
            ModelHolder.getInstance().registerActivityLifecycleCallbacks(callbacks);
        }
        return callbacks.getResumed();
    }
}
