/*
 * Relays each banner AdListener callback one to one to the CustomEventBannerListener, so the
 * mediation layer sees the same events in the same order.
 */
package pure;

import com.google.adn.AdnCustomEventBanner;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

/** Forwards the banner ad view's events to the mediation listener. */
public final class AdnBannerAdListener extends AdListener {
    public final AdnCustomEventBanner adapter;
    public final CustomEventBannerListener listener;

    public AdnBannerAdListener(AdnCustomEventBanner adapter, CustomEventBannerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        // On load it passes the adapter's banner view, fetched through the static
        // AdnCustomEventBanner.getAdView.
        listener.onAdLoaded(AdnCustomEventBanner.getAdView(adapter));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code passes through unchanged.
        listener.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdOpened() {
        listener.onAdOpened();
    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        listener.onAdClosed();
    }

    @Override
    public void onAdLeftApplication() {
        listener.onAdLeftApplication();
    }
}
