/*
 * Connects a mediation banner request to a PublisherAdView. requestBannerAd creates the view, uses
 * the server parameter as the ad unit id with the requested size, copies birthday and gender from
 * the mediation request and starts the load. Load events go to an AdnBannerAdListener that holds
 * both this adapter and the mediation listener. The pause, resume and destroy callbacks reach the
 * view only after a request has created it.
 */
package com.google.adn;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import pure.AdnBannerAdListener;

public class AdnCustomEventBanner
        implements CustomEventBanner {

    /**
     * Null until requestBannerAd runs; each request replaces it with a new view.
     */
    public PublisherAdView adView;

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void requestBannerAd(Context context, final CustomEventBannerListener listener, String serverParameter,
            AdSize adSize, MediationAdRequest mediationAdRequest, Bundle extras) {
        adView = new PublisherAdView(context);
        adView.setAdUnitId(serverParameter);
        adView.setAdSizes(adSize);
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        // A null mediation request still loads, with an empty request that has no targeting.
        if (mediationAdRequest != null) {
            builder.setBirthday(mediationAdRequest.getBirthday())
                    .setGender(mediationAdRequest.getGender());
        }
        // The listener is attached before loadAd, so events from this load reach the mediation
        // listener.
        adView.setAdListener(new AdnBannerAdListener(this,listener));
        adView.loadAd(builder.build());
    }

    public static PublisherAdView getAdView(AdnCustomEventBanner adnCustomEventBanner) {
        return adnCustomEventBanner.adView;
    }


}
