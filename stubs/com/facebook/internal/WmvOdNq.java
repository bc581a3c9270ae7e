// Stand-in for the sign-in SDK's fetched app settings (sign-in service not served).
package com.facebook.internal;

import java.util.EnumSet;

public final class WmvOdNq {
    public final EnumSet<LnLq23> smartLoginOptions;
    public final String suggestedEventsSetting;

    public WmvOdNq(EnumSet<LnLq23> smartLoginOptions, String suggestedEventsSetting) {
        this.smartLoginOptions = smartLoginOptions;
        this.suggestedEventsSetting = suggestedEventsSetting;
    }

    public EnumSet<LnLq23> j() {
        return smartLoginOptions;
    }

    /** The suggested events setting, a JSON object text. */
    public String k() {
        return suggestedEventsSetting;
    }
}
