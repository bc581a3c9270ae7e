package pure;

/**
 * Output of an extractor: its tracks and its seek map.
 */
public interface Fw {
    /**
     * The output of track id, of type 1 audio or 2 video.
     */
    Nw track(int id, int type);

    /**
     * All tracks have been created.
     */
    void a();

    void a(Lw seekMap);
}
