// Stand-in for the Google Mobile Ads SDK's CustomEvent (ad service not served).
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEvent {
    void onDestroy();

    void onPause();

    void onResume();
}
