/*
 * Tracks which activity is in front without keeping it alive, by listening to activity lifecycle
 * callbacks.
 */
package pure;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Follows the app's activities. */
public final class LifecycleMonitor {
    /** Remembers the resumed activity until another resumes or it is destroyed. */
    public static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * It is volatile so other threads read the latest activity. It is weak so a remembered
         * activity can still be garbage-collected, and get() then returns null.
         */
        public volatile WeakReference<Activity> resumed = new WeakReference<>(null);

        @Override
        public void onActivityResumed(Activity activity) {
            resumed = new WeakReference<>(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The reference is cleared only if the destroyed activity is still the remembered one.
            // If a newer activity has resumed since, it stays remembered.
            if (resumed.get() == activity) {
                resumed.clear();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
