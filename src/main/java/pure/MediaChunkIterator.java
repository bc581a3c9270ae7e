package pure;

/**
 * Walks the chunks ahead of the playing one; AdaptiveTrackSelection takes them but decides by
 * bandwidth alone.
 */
public interface MediaChunkIterator {
}
