/*
 * Adapts an AdEvent to the ads SDK's CustomRenderedAd type by holding it in a final field.
 */
package pure;

import com.google.android.gms.ads.doubleclick.CustomRenderedAd;

/** A loaded ad, as the custom-rendered ad the app's listener gets. */
public final class AdEventWrapper implements CustomRenderedAd {
    public final AdEvent event;

    public AdEventWrapper(AdEvent event) {
        this.event = event;
    }
}
