package pure;

/**
 * Names one track of a playlist; HlsMediaPlaylist.copy takes a list of them.
 */
public final class TrackKey {
}
