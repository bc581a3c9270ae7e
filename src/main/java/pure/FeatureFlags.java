/*
 * Reads boolean feature switches from the "feature_flags" preferences, keyed by the resource entry
 * name of each R.id, so a flag keeps its value when the numeric id changes between builds.
 */
package pure;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Switches for optional features, each named by an R.id code and kept by its resource name in
 * SharedPreferences, off until turned on.
 */
public final class FeatureFlags {
    public final ModelHolder app;
    private final SharedPreferences prefs;

    public FeatureFlags(ModelHolder app) {
        this.app = app;
        prefs = app.getSharedPreferences("feature_flags", Context.MODE_PRIVATE);
    }

    /**
     * Whether the flag id of the running app is on.
     */
    public static boolean isEnabled(int id) {
        // Goes through the app singleton, so callers need no FeatureFlags reference.
        return ModelHolder.getInstance().getFeatureFlags().get(id);
    }

    public boolean get(int id) {
        return prefs.getBoolean(key(id), false);
    }

    /**
     * Whether any flag is on.
     */
    public boolean isSet() {
        for (Object value : prefs.getAll().values()) {
            // Only values that are exactly true count; values of other types in the file are
            // ignored.
            if (Boolean.TRUE.equals(value)) {
                return true;
            }
        }
        return false;
    }

    private String key(int id) {
        return app.getResources().getResourceEntryName(id);
    }
}
