/*
 * Receives the tracks an extractor creates, the end of track creation and the seek map.
 */
package pure;

/**
 * Output of an extractor: its tracks and its seek map.
 */
public interface ExtractorOutput {
    /**
     * The output of track id, of type 1 audio or 2 video.
     */
    TrackOutput track(int id, int type);

    /**
     * All tracks have been created.
     */
    void endTracks();

    void seekMap(SeekMap seekMap);
}
