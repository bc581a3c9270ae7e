// Stand-in for the Google Mobile Ads SDK's PublisherAdView (ad service not served): it never fills an ad.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public final class PublisherAdView extends FrameLayout {
    public String adUnitId;
    public AdSize[] adSizes;
    public AdListener adListener;
    public PublisherAdRequest lastRequest;
    public boolean paused;
    public boolean destroyed;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Without the ad service there is no ad to fill: the listener hears "no fill". */
    public void loadAd(PublisherAdRequest request) {
        lastRequest = request;
        if (adListener != null) {
            // Called at once inside loadAd; the SDK reports the result later, once its request
            // returns.
            adListener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}
