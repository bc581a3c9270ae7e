// Stand-in for the Google Mobile Ads SDK's OnCustomRenderedAdLoadedListener (ad service not served).
package com.google.android.gms.ads.doubleclick;

public interface OnCustomRenderedAdLoadedListener {
    void onCustomRenderedAdLoaded(CustomRenderedAd ad);
}
