// Stand-in for the Google Mobile Ads SDK's CustomRenderedAd (ad service not served).
package com.google.android.gms.ads.doubleclick;

/** An ad the app renders itself. */
public interface CustomRenderedAd {
}
