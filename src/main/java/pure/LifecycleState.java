/*
 * Counts started activities through lifecycle callbacks that install registers, and posts R.id.ls
 * through the ModelHolder application when the count falls to zero. All the state is static, so
 * every registered instance shares one count. The application context must be a ModelHolder, or
 * the cast in onActivityStopped fails.
 */
package pure;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.humphleo.pure.browser2.R;

/**
 * Counts the app's started activities; when the last one stops, R.id.ls lets the app check its
 * background state. Also keeps whether the app is in the background and whether it was left for
 * another app on purpose (a share).
 */
public final class LifecycleState implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts are counted against stops. For example, two started activities both stopping give 2,
     * then 1, then 0, and only the second stop posts the message.
     */
    public static int visibleCount;
    /**
     * Changed only through setInBackground; the callbacks here never touch it.
     */
    public static boolean inBackground;
    public static boolean externalLaunch;

    private LifecycleState() {
    }

    public static void install(Application app) {
        app.registerActivityLifecycleCallbacks(new LifecycleState());
    }

    public static int getVisibleCount() {
        return visibleCount;
    }

    public static void setInBackground(boolean background) {
        inBackground = background;
    }

    public static void setExternalLaunch(boolean external) {
        externalLaunch = external;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        visibleCount++;
        // Any activity coming into view ends the "left for another app" state.
        externalLaunch = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count at zero when a stop has no matching start, so no message is
        // posted again.
        if (visibleCount > 0 && --visibleCount == 0) {
            ((ModelHolder) activity.getApplicationContext()).sendMessage(R.id.ls);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
