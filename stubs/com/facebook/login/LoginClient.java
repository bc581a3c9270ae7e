// Stand-in for the sign-in SDK's LoginClient (sign-in service not served): the state it keeps across a Parcel.
package com.facebook.login;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginClient implements Parcelable {
    public static final Parcelable.Creator<LoginClient> CREATOR = new LoginClientCreator();

    /** Index of the login handler in use, -1 for none. */
    public final int currentHandler;

    public LoginClient(Parcel parcel) {
        // The SDK's parcel holds the handlers array before this int and more fields after it.
        currentHandler = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentHandler);
    }
}
