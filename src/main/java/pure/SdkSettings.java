/*
 * Reads the sign-in application id from the meta-data the app declares in its manifest, using the
 * context that ModelHolder provides. Every failure case returns null instead of throwing.
 */
package pure;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Settings of the sign-in SDK, read from the app's manifest. */
public final class SdkSettings {
    public static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";

    /** The sign-in application id from the manifest's meta-data, or null when the app declares none. */
    public static String getApplicationId() {
        // ModelHolder's instance serves as the Context here, so it must be set before this runs.
        Context context = ModelHolder.getInstance();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Returns null when the manifest has no meta-data block and also when the block lacks
            // this key.
            return info.metaData == null ? null : info.metaData.getString(APPLICATION_ID_PROPERTY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
