/*
 * Requests a banner with a listener that records each callback as text. It then calls the ad
 * view's own listener by hand and checks that the adapter forwards every event in the same order.
 * It also checks that pause and destroy reach the view.
 */
package com.google.adn;

import static org.junit.Assert.*;

import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/**
 * The README's example: plays the mediation SDK's part for the banner adapter. The ad view is the
 * stand-in (no ad service, so no fill); the user's taps on a shown ad are played on its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdnBannerExample {
    @Test
    public void bannerAdapterForwardsTheAdViewsEvents() {
        List<String> events = new ArrayList<>();
        AdnCustomEventBanner banner = new AdnCustomEventBanner();
        banner.requestBannerAd(RuntimeEnvironment.getApplication(), new CustomEventBannerListener() {
            // The comparison with banner.adView checks that the loaded callback hands over the
            // adapter's own view.
            public void onAdLoaded(View view) { events.add("loaded " + (view == banner.adView)); }
            public void onAdFailedToLoad(int code) { events.add("failed to load: " + code); }
            public void onAdOpened() { events.add("opened"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdLeftApplication() { events.add("left application"); }
        }, "banner-unit", new AdSize(320, 50), null, null);
        // The request has already logged "failed to load: 3", since no ad can load. The calls from
        // here play a later load and the user's taps.
        banner.adView.adListener.onAdLoaded();
        banner.adView.adListener.onAdClicked();
        banner.adView.adListener.onAdOpened();
        banner.adView.adListener.onAdClosed();
        banner.adView.adListener.onAdLeftApplication();
        // Pause and destroy are passed on to the view, which records them in its paused and
        // destroyed flags.
        banner.onPause();
        events.add("paused " + banner.adView.paused);
        banner.onDestroy();
        events.add("destroyed " + banner.adView.destroyed);
        events.forEach(event -> System.out.println("banner listener: " + event));
        // The server parameter becomes the view's ad unit id, and the requested 320×50 size
        // becomes its first ad size.
        assertEquals("banner-unit", banner.adView.adUnitId);
        assertEquals(320, banner.adView.adSizes[0].width);
        assertEquals(Arrays.asList("failed to load: 3", "loaded true", "clicked", "opened", "closed",
                "left application", "paused true", "destroyed true"), events);
    }
}
