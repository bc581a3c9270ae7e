// Stand-in for the sign-in SDK's fetched app settings (sign-in service not served).
package com.facebook.internal;

import java.util.EnumSet;

public final class FetchedAppSettings {
    public final EnumSet<SmartLoginOption> smartLoginOptions;
    public final String suggestedEventsSetting;

    public FetchedAppSettings(EnumSet<SmartLoginOption> smartLoginOptions, String suggestedEventsSetting) {
        this.smartLoginOptions = smartLoginOptions;
        this.suggestedEventsSetting = suggestedEventsSetting;
    }

    public EnumSet<SmartLoginOption> getSmartLoginOptions() {
        return smartLoginOptions;
    }

    /** The suggested events setting, a JSON object text. */
    public String getSuggestedEventsSetting() {
        return suggestedEventsSetting;
    }
}
