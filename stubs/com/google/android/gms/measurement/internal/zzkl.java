// Stand-in for the measurement SDK's user property parcel (measurement service not served).
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzkl {
    public static final Parcelable.Creator<zzkl> CREATOR = new Parcelable.Creator<zzkl>() {
        @Override
        public zzkl createFromParcel(Parcel parcel) {
            return new zzkl(parcel.readString());
        }

        @Override
        public zzkl[] newArray(int size) {
            return new zzkl[size];
        }
    };

    public final String name;

    public zzkl(String name) {
        this.name = name;
    }
}
