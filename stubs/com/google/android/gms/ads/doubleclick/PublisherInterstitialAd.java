// Stand-in for the Google Mobile Ads SDK's PublisherInterstitialAd (ad service not served): it never fills an ad.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public final class PublisherInterstitialAd {
    public String adUnitId;
    public AdListener adListener;
    public PublisherAdRequest lastRequest;

    /**
     * The context is dropped.
     */
    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Without the ad service there is no ad to fill: the listener hears "no fill". */
    public void loadAd(PublisherAdRequest request) {
        lastRequest = request;
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
        }
    }

    /** No ad is ever loaded, so there is nothing to show. */
    public void show() {
    }
}
