/*
 * Launches an intent and reports success as a boolean instead of throwing when no activity
 * matches.
 */
package pure;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/** Starts an activity from any context; a screen the device lacks is skipped. */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity
            // context. The flag is added to the caller's own intent object.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // The failure is printed and turned into a false result.
            e.printStackTrace();
            return false;
        }
    }
}
