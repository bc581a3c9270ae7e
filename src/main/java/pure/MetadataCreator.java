/*
 * Parcelable creator that rebuilds a Metadata object through its Parcel constructor and allocates
 * typed Metadata arrays of the requested size.
 */
package pure;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.Metadata;

public final class MetadataCreator implements Parcelable.Creator<Metadata> {
        @Override
        public Metadata createFromParcel(Parcel in) {
            return new Metadata(in);
        }

        @Override
        public Metadata[] newArray(int size) {
            return new Metadata[size];
        }
}
