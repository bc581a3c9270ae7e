/*
 * Maps the installed Play services package's version code to one of three result codes: success,
 * service missing, or update required.
 */
package pure;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Checks that the Play services APK is installed at a version. */
public class AvailabilityChecker {
    public static final String GMS_PACKAGE = "com.google.android.gms";
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;

    public int checkAvailability(Context context, int minApkVersion) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
            // Equal counts as enough: against a minimum of 12, versionCode 12 gives SUCCESS and 11
            // gives SERVICE_VERSION_UPDATE_REQUIRED.
            return info.versionCode >= minApkVersion ? SUCCESS : SERVICE_VERSION_UPDATE_REQUIRED;
        } catch (PackageManager.NameNotFoundException e) {
            // The package lookup throws when the package is not installed at all.
            return SERVICE_MISSING;
        }
    }
}
