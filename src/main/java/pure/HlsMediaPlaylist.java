/*
 * Holds one parsed media playlist and the segments it lists; each segment carries its own timing,
 * byte range, key fields and optional init segment. The constructor derives the total duration
 * from the last segment and resolves the end time. The remaining methods compare two playlists or
 * build copies that reuse the same fields and segment list.
 */
package pure;

import com.google.android.exoplayer2.drm.DrmInitData;

import java.util.Collections;
import java.util.List;

/**
 * A media playlist with its list of segments.
 */
public final class HlsMediaPlaylist extends Playlist {

  /**
   * Media segment reference.
   */
  public static final class Segment implements Comparable<Long> {

    public final String url;

    public final Segment initSegment;

    public final long durationUs;

    public final String relativeUrl;

    public final int relativeDiscontinuitySequence;

    public final long startTimeUs;

    public final DrmInitData drmInitData;

    public final String keyUri;

    public final String keyIv;

    public final long byteRangeLength;

    public final long byteRangeOffset;

    public final boolean hasDiscontinuity;

    /**
     * Builds a segment from only a URL and byte range; every other field takes a default, such as
     * an empty relativeUrl, zero duration, discontinuity sequence -1 and start time
     * -9223372036854775807.
     */
    public Segment(String url, long byteRangeOffset, long byteRangeLength) {
      this(url, null, "", 0, -1, -9223372036854775807L, null, null, null, byteRangeOffset, byteRangeLength,
          false);
    }

    public Segment(
        String url
        , Segment initSegment
        , String relativeUrl
        , long durationUs
        , int relativeDiscontinuitySequence
        , long relativeStartTimeUs
        , DrmInitData drmInitData
        , String keyUri
        , String keyIv
        , long byteRangeOffset
        , long byteRangeLength
        , boolean hasDiscontinuity) {

      this.url = url;
      this.initSegment = initSegment;
      this.relativeUrl = relativeUrl;
      this.durationUs = durationUs;
      this.relativeDiscontinuitySequence = relativeDiscontinuitySequence;
      this.startTimeUs = relativeStartTimeUs;
      this.drmInitData = drmInitData;
      this.keyUri = keyUri;
      this.keyIv = keyIv;
      this.byteRangeOffset = byteRangeOffset;
      this.byteRangeLength = byteRangeLength;
      this.hasDiscontinuity = hasDiscontinuity;

    }

    /**
     * Orders a segment against a bare start time, which lets a list of segments sorted by start
     * time be binary searched with a Long key; a null argument throws on unboxing.
     */
    @Override
    public int compareTo(Long startTimeUs) {
        return this.startTimeUs > startTimeUs ? 1 : (this.startTimeUs < startTimeUs ? -1 : 0);
    }

  }

  public final int mediaSequence;

  public final long startOffsetUs;

  public final boolean hasEndTag;

  public final int discontinuitySequence;

  public final long startTimeUs;

  public final int version;

  public final long targetDurationUs;

  public final boolean isComplete;

  public final boolean hasDiscontinuity;

  public final DrmInitData drmInitData;

  public final List<Segment> segments;

  public final long totalDurationUs;

  public final long endTimeUs;

  /**
   * A negative {@code endTimeUs} is counted back from the end of the segments.
   */
  public HlsMediaPlaylist(
      int mediaSequence
      , String baseUrl
      , List<String> tags
      , long endTimeUs
      , long startOffsetUs
      , boolean hasEndTag
      , int discontinuitySequence
      , long startTimeUs
      , int version
      , long targetDurationUs
      , boolean hasIndependentSegments
      , boolean isComplete
      , boolean hasDiscontinuity
      , DrmInitData drmInitData
      , List<Segment> segments) {

    super(baseUrl, tags, hasIndependentSegments);

    this.mediaSequence = mediaSequence;
    this.startOffsetUs = startOffsetUs;
    this.hasEndTag = hasEndTag;
    this.discontinuitySequence = discontinuitySequence;
    this.startTimeUs = startTimeUs;
    this.version = version;
    this.targetDurationUs = targetDurationUs;
    this.isComplete = isComplete;
    this.hasDiscontinuity = hasDiscontinuity;
    this.drmInitData = drmInitData;
    // Stores a read-only view of the given list, not a copy, so later changes to the caller's list
    // show through.
    this.segments = Collections.unmodifiableList(segments);
    // An empty list gives a total duration of 0; otherwise it is the end of the last segment, so a
    // last segment starting at 20,000,000 with a duration of 6,000,000 gives 26,000,000.
    if (!segments.isEmpty()) {
        HlsMediaPlaylist.Segment lastSegment = segments.get(segments.size() - 1);
        this.totalDurationUs = lastSegment.startTimeUs + lastSegment.durationUs;
    } else {
        this.totalDurationUs = 0;
    }
    // The value -9223372036854775807 passes through unchanged, a non-negative value is kept, and a
    // negative one is counted back from the end: with a total of 26,000,000, an endTimeUs of
    // -4,000,000 becomes 22,000,000.
    this.endTimeUs = endTimeUs == -9223372036854775807L ? -9223372036854775807L
            : (endTimeUs >= 0 ? endTimeUs : this.totalDurationUs + endTimeUs);

  }

  @Override
  public Object copy(List list) {
      // Ignores the list and returns this instance, since withSegments does the same.
      return withSegments(list);
  }

  public long getEndOffsetUs() {
    // For a start offset of 10,000,000 and a total duration of 26,000,000 this returns 36,000,000.
    return startOffsetUs + totalDurationUs;
  }

  /**
   * Returns whether this playlist is newer than {@code o}.
   */
  public boolean isNewerThan(HlsMediaPlaylist o) {
    // Start time decides first; only on equal start times does segment count, and then
    // completeness, break the tie, so with equal counts this is newer only when it is complete and
    // o is not.
    if (o == null || startTimeUs > o.startTimeUs) {
        return true;
    }
    if (startTimeUs < o.startTimeUs) {
        return false;
    }
    final int segmentCount = segments.size();
      final int otherSegmentCount = o.segments.size();
    return segmentCount > otherSegmentCount || (segmentCount == otherSegmentCount
        && isComplete && !o.isComplete);
  }

  /**
   * Returns a copy of this HlsMediaPlaylist which is marked as being complete.
   */
  public HlsMediaPlaylist complete() {
      return isComplete ? this
            : new HlsMediaPlaylist(mediaSequence, baseUrl, tags, endTimeUs, startOffsetUs,
                    hasEndTag, discontinuitySequence, startTimeUs, version, targetDurationUs, hasIndependentSegments, true,
                    hasDiscontinuity, drmInitData, segments);
  }

  /**
   * Returns this playlist unchanged.
   */
  public HlsMediaPlaylist withSegments(List<TrackKey> unused) {
      return this;
  }

  /**
   * Returns a copy with the given start offset and discontinuity sequence and with
   * {@link #hasEndTag} set.
   */
  public HlsMediaPlaylist copyWithOffset(long startOffsetUs, int discontinuitySequence) {
    // hasEndTag is always true in the copy, whatever this playlist held.
    return new HlsMediaPlaylist(mediaSequence, baseUrl, tags, endTimeUs, startOffsetUs, true,
        discontinuitySequence, startTimeUs, version, targetDurationUs, hasIndependentSegments,
        isComplete, hasDiscontinuity, drmInitData, segments);
  }

}
