/*
 * One static check for the permission to draw over other apps.
 */
package pure;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** Whether the app may draw over other apps (always granted before Android 6). */
    public static boolean hasOverlayPermission(Context context) {
        // The short-circuit keeps Settings.canDrawOverlays, which was added in API level 23, from
        // being called on older releases.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
