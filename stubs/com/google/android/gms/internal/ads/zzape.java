// Stand-in for the Google Mobile Ads SDK's ad response parcel (ad service not served).
package com.google.android.gms.internal.ads;

/** The response to an ad request. */
public final class zzape {
}
