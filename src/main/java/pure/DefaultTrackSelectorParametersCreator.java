/*
 * Rebuilds ExoPlayer DefaultTrackSelector.Parameters from a Parcel through the Parameters Parcel
 * constructor, and allocates arrays of the requested length whose slots start as null.
 */
package pure;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class DefaultTrackSelectorParametersCreator implements Parcelable.Creator<DefaultTrackSelector.Parameters> {
    @Override
    public DefaultTrackSelector.Parameters createFromParcel(Parcel parcel) {
        return new DefaultTrackSelector.Parameters(parcel);
    }

    @Override
    public DefaultTrackSelector.Parameters[] newArray(int i) {
        return new DefaultTrackSelector.Parameters[i];
    }
}
