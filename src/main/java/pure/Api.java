/*
 * Groups what an API client reports: whether it needs the Play services APK, and the lowest APK
 * version it accepts.
 */
package pure;

/** A Play services API. */
public final class Api {
    /** The client of an API, and what it needs of the services APK. */
    public interface Client {
        boolean requiresGooglePlayServices();

        int getMinApkVersion();
    }
}
