/*
 * A thin wrapper over the "browser" preferences file with boolean get and put. Writes use apply,
 * so they reach disk asynchronously but reads see them at once.
 */
package pure;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored flags. */
public class Preferences {
    public final SharedPreferences prefs;

    public Preferences(Context context) {
        prefs = context.getSharedPreferences("browser", Context.MODE_PRIVATE);
    }

    /** The running app's flags (the platform keeps one SharedPreferences per name). */
    public static Preferences getInstance() {
        // Needs ModelHolder.getInstance() to return the running app's context.
        return new Preferences(ModelHolder.getInstance());
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
