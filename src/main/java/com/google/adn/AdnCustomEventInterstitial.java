/*
 * Connects a mediation interstitial request to a PublisherInterstitialAd. requestInterstitialAd
 * creates the ad, sets the server parameter as the ad unit id, attaches an
 * AdnInterstitialAdListener that holds this adapter and the mediation listener, and loads with the
 * birthday and gender copied from the mediation request. showInterstitial later shows that same
 * instance.
 */
package com.google.adn;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import pure.AdnInterstitialAdListener;

public class AdnCustomEventInterstitial
        implements CustomEventInterstitial {

    public PublisherInterstitialAd interstitialAd;

    /**
     * The three lifecycle callbacks have empty bodies; the interstitial is not paused, resumed or
     * destroyed here.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void requestInterstitialAd(final Context context, CustomEventInterstitialListener listener, String serverParameter,
            MediationAdRequest mediationAdRequest, Bundle extras) {
        interstitialAd = new PublisherInterstitialAd(context);
        interstitialAd.setAdUnitId(serverParameter);
        // The listener is set before loadAd so load events from this request are delivered.
        interstitialAd.setAdListener(new AdnInterstitialAdListener(this,listener));
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        if (mediationAdRequest != null) {
            builder.setBirthday(mediationAdRequest.getBirthday())
                    .setGender(mediationAdRequest.getGender());
        }
        interstitialAd.loadAd(builder.build());
    }

    @Override
    public void showInterstitial() {
        // Before any request the field is null and the call does nothing.
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }
}
