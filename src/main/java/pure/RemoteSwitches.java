/*
 * Reads boolean switches from the private "remote_switches" preferences file. This class only
 * reads, and each getter names a key and the default it uses.
 */
package pure;

import android.content.Context;
import android.content.SharedPreferences;

/** Feature switches set remotely and kept in preferences; the shipped defaults apply until then. */
public class RemoteSwitches {
    private final SharedPreferences prefs;

    public RemoteSwitches(Context context) {
        prefs = context.getSharedPreferences("remote_switches", Context.MODE_PRIVATE);
    }

    public boolean isOn(String key, boolean shippedDefault) {
        // SharedPreferences throws ClassCastException when the key holds a value that is not a
        // boolean.
        return prefs.getBoolean(key, shippedDefault);
    }

    /** Periodic background work (log upload). */
    public boolean isWorkEnabled() {
        return isOn("work", true);
    }

    /** Screens shown over other apps. */
    public boolean isOutsideEnabled() {
        return isOn("outside", false);
    }
}
