package pure;

import android.content.Context;
import android.util.SparseIntArray;

public class ErrorCodeResolver {
    private final static int SUCCESS = 0;
    public final SparseIntArray errorCache = new SparseIntArray();
    public AvailabilityChecker availability;

    public ErrorCodeResolver(AvailabilityChecker avail) {
        Preconditions.checkNotNull(avail);
        availability = avail;
    }

    /**
     * Returns the availability code for the client's minimum APK version and caches it.
     *
     * @param context                         The context to check the services APK with
     * @param requiredPlayServicesApkVersion The client whose minimum APK version is checked.
     */
    public int resolveErrorCode(Context context, Api.Client requiredPlayServicesApkVersion) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(requiredPlayServicesApkVersion);

        // Clients that don't require Play services succeed at once, and nothing is cached for
        // them.
        if (!requiredPlayServicesApkVersion.requiresGooglePlayServices()) {
            return SUCCESS;
        }

        int oldVersion = requiredPlayServicesApkVersion.getMinApkVersion();
        // -1 means no cached entry.
        int versionshortcut = errorCache.get(oldVersion, -1 /*default*/);
        if (versionshortcut != -1) {
            return versionshortcut;
        }

        // A higher version already found available means this one is available too.
        for (int i = 0; i < errorCache.size(); i++) {
            int apikey = errorCache.keyAt(i);
            if (apikey > oldVersion && SUCCESS == errorCache.get(apikey /* default is value 0*/)) {
                versionshortcut = SUCCESS;
                break;
            }
        }

        if (versionshortcut == -1) {
            versionshortcut = this.availability.checkAvailability(context, oldVersion);
        }

        // Caches both shortcut successes and failure codes. A failure stays cached until
        // clearCache.
        errorCache.put(oldVersion, versionshortcut);
        return versionshortcut;
    }

    public void clearCache() {
        errorCache.clear();
    }
}
