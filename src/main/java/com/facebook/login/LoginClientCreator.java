/*
 * Parcelable.Creator that rebuilds LoginClient objects from a Parcel and allocates LoginClient
 * arrays.
 */
package com.facebook.login;

import android.os.Parcel;
import android.os.Parcelable;

public final class LoginClientCreator implements Parcelable.Creator<LoginClient> {
    @Override
    public LoginClient createFromParcel(Parcel parcel) {
        // Rebuilds the client through its Parcel constructor; newArray only allocates.
        return new LoginClient(parcel);
    }

    @Override
    public LoginClient[] newArray(int size) {
        // The slots start null, and size is used as given.
        return new LoginClient[size];
    }
}
