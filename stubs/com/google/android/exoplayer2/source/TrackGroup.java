// Stand-in for ExoPlayer's TrackGroup (not served): tracks that carry the same content.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public final class TrackGroup {
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        // No check for zero formats, which ExoPlayer's constructor rejects.
        this.formats = formats;
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}
