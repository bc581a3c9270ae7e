// Stand-in for ExoPlayer's DefaultTrackSelector (not served): only its parcelable Parameters.
package com.google.android.exoplayer2.trackselection;

import android.os.Parcel;
import android.os.Parcelable;

import pure.DefaultTrackSelectorParametersCreator;

public final class DefaultTrackSelector {
    private DefaultTrackSelector() {
    }

    /**
     * Constraints and preferences for choosing tracks.
     */
    public static final class Parameters implements Parcelable {
        public static final Parcelable.Creator<Parameters> CREATOR = new DefaultTrackSelectorParametersCreator();

        public final String preferredAudioLanguage;
        public final String preferredTextLanguage;
        public final int maxVideoWidth;
        public final int maxVideoHeight;
        public final int maxVideoBitrate;

        /**
         * ExoPlayer's Parameters parcel has other fields among these five, so the two layouts
         * differ.
         */
        public Parameters(Parcel in) {
            preferredAudioLanguage = in.readString();
            preferredTextLanguage = in.readString();
            maxVideoWidth = in.readInt();
            maxVideoHeight = in.readInt();
            maxVideoBitrate = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(preferredAudioLanguage);
            dest.writeString(preferredTextLanguage);
            dest.writeInt(maxVideoWidth);
            dest.writeInt(maxVideoHeight);
            dest.writeInt(maxVideoBitrate);
        }
    }
}
