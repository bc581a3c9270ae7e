// Stand-in for the measurement SDK's event parcel (measurement service not served).
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzan {
    public static final Parcelable.Creator<zzan> CREATOR = new Parcelable.Creator<zzan>() {
        @Override
        public zzan createFromParcel(Parcel parcel) {
            // Reads only the name; the SDK's parcel also carries parameters.
            return new zzan(parcel.readString());
        }

        @Override
        public zzan[] newArray(int size) {
            return new zzan[size];
        }
    };

    public final String name;

    public zzan(String name) {
        this.name = name;
    }
}
