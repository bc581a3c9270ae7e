// Stand-in for ExoPlayer's ID3 URL link frame (not served): a frame id, a description and a URL.
package com.google.android.exoplayer2.metadata.id3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.Metadata;

import pure.UrlLinkFrameCreator;

/**
 * Unlike ExoPlayer's, which extends Id3Frame and compares by content, this compares by identity.
 */
public final class UrlLinkFrame implements Metadata.Entry {
    public static final Parcelable.Creator<UrlLinkFrame> CREATOR = new UrlLinkFrameCreator();

    public final String id;
    public final String description;
    public final String url;

    public UrlLinkFrame(Parcel in) {
        id = in.readString();
        description = in.readString();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
        dest.writeString(url);
    }
}
