// Stand-in for ExoPlayer's TrackGroup (not served): tracks that carry the same content.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public final class TrackGroup {
    public final int length;
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
        length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }

    /**
     * The index of the format (the same object) in this group, or -1.
     */
    public int indexOf(Format format) {
        for (int i = 0; i < formats.length; i++) {
            if (formats[i] == format) {
                return i;
            }
        }
        return -1;
    }
}
