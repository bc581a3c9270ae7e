/*
 * Parcelable creator that rebuilds a UrlLinkFrame through the frame's Parcel constructor and
 * allocates arrays of the requested size whose elements start as null.
 */
package pure;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;

/**
 * Creates a UrlLinkFrame.
 */
public final class UrlLinkFrameCreator implements Parcelable.Creator<UrlLinkFrame> {

  @Override
  public UrlLinkFrame createFromParcel(Parcel in) {
    return new UrlLinkFrame(in);
  }

  @Override
  public UrlLinkFrame[] newArray(int size) {
    return new UrlLinkFrame[size];
  }

}
