// Stand-in for the Google Mobile Ads SDK's AdListener (ad service not served).
package com.google.android.gms.ads;

/**
 * The no-fill code sits on AdRequest in the SDK, not here.
 */
public abstract class AdListener {
    /** The ad service had no ad for the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
