// Stand-in for the Google Mobile Ads SDK's AdSize (ad service not served).
package com.google.android.gms.ads;

public final class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
