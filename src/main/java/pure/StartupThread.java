/*
 * A named "startup" thread that stores the launch count read from the settings in LaunchInfo, then
 * posts the application's startModules to the main looper.
 */
package pure;

import android.os.Handler;
import android.os.Looper;

/** Counts the launch off the main thread, then starts the modules on the main looper. */
public class StartupThread extends Thread {
    public final ModelHolder app;
    public final LaunchInfo info;

    public StartupThread(ModelHolder app, LaunchInfo info) {
        super("startup");
        this.app = app;
        this.info = info;
    }

    @Override
    public void run() {
        info.launchCount = app.getSettings().countLaunch();
        // Posted only after launchCount is set, so startModules on the main thread can read it.
        // The modules start on the main thread, not on this one.
        new Handler(Looper.getMainLooper()).post(app::startModules);
    }
}
