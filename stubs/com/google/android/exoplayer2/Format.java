// Stand-in for ExoPlayer's Format (not served): the description of one media track.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.drm.DrmInitData;

import java.util.Collections;
import java.util.List;

public final class Format {
    public static final int NO_VALUE = -1;

    public final String id;
    public final String sampleMimeType;
    public final String codecs;
    public final int bitrate;
    public final int maxInputSize;
    public final int width;
    public final int height;
    public final int channelCount;
    public final int sampleRate;
    public final List<byte[]> initializationData;
    public final DrmInitData drmInitData;
    public final int selectionFlags;
    public final String language;

    private Format(String id, String sampleMimeType, String codecs, int bitrate, int maxInputSize, int width,
                   int height, int channelCount, int sampleRate, List<byte[]> initializationData,
                   DrmInitData drmInitData, int selectionFlags, String language) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.maxInputSize = maxInputSize;
        this.width = width;
        this.height = height;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.initializationData = initializationData == null
                ? Collections.<byte[]>emptyList() : initializationData;
        this.drmInitData = drmInitData;
        this.selectionFlags = selectionFlags;
        this.language = language;
    }

    public static Format createAudioSampleFormat(String id, String sampleMimeType, String codecs, int bitrate,
            int maxInputSize, int channelCount, int sampleRate, List<byte[]> initializationData,
            DrmInitData drmInitData, int selectionFlags, String language) {
        return new Format(id, sampleMimeType, codecs, bitrate, maxInputSize, NO_VALUE, NO_VALUE, channelCount,
                sampleRate, initializationData, drmInitData, selectionFlags, language);
    }

    public static Format createVideoSampleFormat(String id, String sampleMimeType, String codecs, int bitrate,
            int maxInputSize, int width, int height, List<byte[]> initializationData, DrmInitData drmInitData) {
        return new Format(id, sampleMimeType, codecs, bitrate, maxInputSize, width, height, NO_VALUE, NO_VALUE,
                initializationData, drmInitData, 0, null);
    }
}
