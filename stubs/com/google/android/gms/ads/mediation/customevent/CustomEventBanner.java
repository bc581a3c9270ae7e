// Stand-in for the Google Mobile Ads SDK's CustomEventBanner (ad service not served).
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;

public interface CustomEventBanner extends CustomEvent {
    void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter, AdSize size,
            MediationAdRequest mediationAdRequest, Bundle customEventExtras);
}
