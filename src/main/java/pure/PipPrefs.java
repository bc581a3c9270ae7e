/*
 * Stores one boolean in the private "pip" preferences file, reached through the app object from
 * ModelHolder.getInstance(). apply() writes it to disk asynchronously.
 */
package pure;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the user was sent to the picture-in-picture settings.
 */
public final class PipPrefs {
    private static final String KEY_SETTINGS_REQUESTED = "pip_settings_requested";

    private PipPrefs() {
    }

    private static SharedPreferences prefs() {
        // The file is looked up on each call rather than kept in a field.
        return ModelHolder.getInstance().getSharedPreferences("pip", Context.MODE_PRIVATE);
    }

    public static void setSettingsRequested(boolean requested) {
        prefs().edit().putBoolean(KEY_SETTINGS_REQUESTED, requested).apply();
    }
}
