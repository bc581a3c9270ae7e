/*
 * Sends debug lines to logcat only after setEnabled(true); the flag is static, so it holds for the
 * whole app.
 */
package pure;

import android.util.Log;

/** Debug output to logcat, off unless enabled. */
public final class DebugLog {
    private static boolean enabled;

    private DebugLog() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void d(String tag, String text) {
        // While disabled, the text is dropped.
        if (enabled) {
            Log.d(tag, text);
        }
    }
}
