// Stand-in for ExoPlayer's Format (not served): the description of one media track.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.drm.DrmInitData;

import java.util.List;

public final class Format {
    public static final int NO_VALUE = -1;

    public final String sampleMimeType;
    public final int bitrate;
    public final int width;
    public final int height;
    public final int channelCount;
    public final int sampleRate;
    public final String language;

    private Format(String sampleMimeType, int bitrate, int width, int height, int channelCount, int sampleRate,
                   String language) {
        this.sampleMimeType = sampleMimeType;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.language = language;
    }

    public static Format createAudioSampleFormat(String id, String sampleMimeType, String codecs, int bitrate,
            int maxInputSize, int channelCount, int sampleRate, List<byte[]> initializationData,
            DrmInitData drmInitData, int selectionFlags, String language) {
        // ExoPlayer's Format keeps id, codecs, max input size, init data, DRM data and selection
        // flags; these factories drop them.
        return new Format(sampleMimeType, bitrate, NO_VALUE, NO_VALUE, channelCount, sampleRate, language);
    }

    public static Format createVideoSampleFormat(String id, String sampleMimeType, String codecs, int bitrate,
            int maxInputSize, int width, int height, List<byte[]> initializationData, DrmInitData drmInitData) {
        return new Format(sampleMimeType, bitrate, width, height, NO_VALUE, NO_VALUE, null);
    }
}
