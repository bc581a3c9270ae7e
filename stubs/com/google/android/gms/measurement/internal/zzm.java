// Stand-in for the measurement SDK's app metadata parcel (measurement service not served).
package com.google.android.gms.measurement.internal;

/** Identifies the app a measurement call is made for. */
public final class zzm {
}
