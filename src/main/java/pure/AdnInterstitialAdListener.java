/*
 * Relays each interstitial AdListener callback one to one to the CustomEventInterstitialListener,
 * passing the error code through unchanged.
 */
package pure;

import com.google.adn.AdnCustomEventInterstitial;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

/** Forwards the interstitial ad's events to the mediation listener. */
public final class AdnInterstitialAdListener extends AdListener {
    public final CustomEventInterstitialListener listener;

    public AdnInterstitialAdListener(AdnCustomEventInterstitial adapter, CustomEventInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        // Unlike the banner relay, load carries no view, because this listener's onAdLoaded takes
        // no argument.
        listener.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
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
