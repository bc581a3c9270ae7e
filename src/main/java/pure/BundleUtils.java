/*
 * Small static Bundle helpers: conditional puts that leave the bundle untouched when the condition
 * is false, and a nested-bundle lookup that never returns null.
 */
package pure;

import android.os.Bundle;

public final class BundleUtils {
    public static void putIf(Bundle bundle, String key, String value, boolean condition) {
        if (condition) {
            bundle.putString(key, value);
        }
    }

    public static void putIf(Bundle bundle, String key, int value, boolean condition) {
        if (condition) {
            bundle.putInt(key, value);
        }
    }

    /** The bundle under key, or a new empty one when there is none. */
    public static Bundle getOrCreateBundle(Bundle bundle, String key) {
        // The new bundle is not stored under key, so changes to it are lost unless the caller puts
        // it back.
        Bundle nested = bundle.getBundle(key);
        return nested == null ? new Bundle() : nested;
    }
}
