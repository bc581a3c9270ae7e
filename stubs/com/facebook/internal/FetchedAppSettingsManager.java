// Stand-in for the sign-in SDK's app settings manager (sign-in service not served): it holds the
// settings it was given, and answers plain settings (no login options) for any other app id.
package com.facebook.internal;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public final class FetchedAppSettingsManager {
    /** App settings by application id. */
    public static final Map<String, FetchedAppSettings> settings = new HashMap<>();

    /** The settings of appId; there is no server to query again, whatever forceRequery says. */
    public static synchronized FetchedAppSettings queryAppSettings(String appId, boolean forceRequery) {
        return getAppSettingsWithoutQuery(appId);
    }

    /** The settings of appId as they are, without a query. */
    public static synchronized FetchedAppSettings getAppSettingsWithoutQuery(String appId) {
        FetchedAppSettings given = settings.get(appId);
        // For an unknown app id this builds default settings, where the SDK's
        // getAppSettingsWithoutQuery returns null.
        return given != null ? given : new FetchedAppSettings(EnumSet.noneOf(SmartLoginOption.class), null);
    }
}
