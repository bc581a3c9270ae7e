/*
 * Forwards MoPub interstitial callbacks to the InterstitialAdHolder that owns this listener, then
 * to that holder's own listener if one is set. Load and failure first record a state code on the
 * holder through static helpers; shown, clicked and dismissed only notify. Every forward reads the
 * holder's listener again after its null check.
 */
package pure;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialListener implements MoPubInterstitial.InterstitialAdListener {

    public final InterstitialAdHolder owner;

    public MoPubInterstitialListener(InterstitialAdHolder interstitialAdHolder) {
        owner = interstitialAdHolder;
    }

    @Override
    public void onInterstitialLoaded(final MoPubInterstitial interstitial) {
        // Recorded before the null check, so the holder's state changes even when no listener is
        // attached.
        InterstitialAdHolder.setLoadedState(owner, 704);
        if (InterstitialAdHolder.getListener(owner) != null) {
            InterstitialAdHolder.getListener(owner).onAdLoaded(owner);
        }
    }

    @Override
    public void onInterstitialFailed(
            final MoPubInterstitial interstitial,
            final MoPubErrorCode errorCode) {

        InterstitialAdHolder.setFailedState(owner, 703);
        if (InterstitialAdHolder.getListener(owner) != null) {
            // The MoPub error is passed on both as its integer code and as its string form.
            InterstitialAdHolder.getListener(owner).onAdFailed(
                    owner,
                    errorCode.getIntCode(),
                    errorCode.toString()
            );
        }
    }

    @Override
    public void onInterstitialShown(final MoPubInterstitial interstitial) {
        if (InterstitialAdHolder.getListener(owner) != null) {
            InterstitialAdHolder.getListener(owner).onAdShown(owner);
        }
    }

    @Override
    public void onInterstitialClicked(final MoPubInterstitial interstitial) {
        if (InterstitialAdHolder.getListener(owner) != null) {
            InterstitialAdHolder.getListener(owner).onAdClicked(owner);
        }
    }

    @Override
    public void onInterstitialDismissed(
            final MoPubInterstitial interstitial) {
        if (InterstitialAdHolder.getListener(owner) != null) {
            InterstitialAdHolder.getListener(owner).onAdDismissed(owner);
        }
    }

}
