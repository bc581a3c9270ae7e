// Stand-in for ExoPlayer's DrmInitData (not served): the DRM scheme data of a stream; the app's
// streams are clear, so it carries nothing here.
package com.google.android.exoplayer2.drm;

public final class DrmInitData {
}
