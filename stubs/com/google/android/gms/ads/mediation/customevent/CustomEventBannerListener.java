// Stand-in for the Google Mobile Ads SDK's CustomEventBannerListener (ad service not served).
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener extends CustomEventListener {
    void onAdLoaded(View view);
}
