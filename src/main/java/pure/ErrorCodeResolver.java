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
     * @param client                         The client whose minimum APK version is checked.
     */
    public int resolveErrorCode(Context context, Api.Client client) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(client);

        // Clients that don't require Play services succeed at once, and nothing is cached for
        // them.
        if (!client.requiresGooglePlayServices()) {
            return SUCCESS;
        }

        int minApkVersion = client.getMinApkVersion();
        // -1 means no cached entry.
        int result = errorCache.get(minApkVersion, -1 /*default*/);
        if (result != -1) {
            return result;
        }

        // A higher version already found available means this one is available too.
        for (int i = 0; i < errorCache.size(); i++) {
            int cachedVersion = errorCache.keyAt(i);
            if (cachedVersion > minApkVersion && SUCCESS == errorCache.get(cachedVersion /* default is value 0*/)) {
                result = SUCCESS;
                break;
            }
        }

        if (result == -1) {
            result = this.availability.checkAvailability(context, minApkVersion);
        }

        // Caches both shortcut successes and failure codes. A failure stays cached until
        // clearCache.
        errorCache.put(minApkVersion, result);
        return result;
    }

    public void clearCache() {
        errorCache.clear();
    }
}
