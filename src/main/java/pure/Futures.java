/*
 * Static helper that wraps an already known value in a new ConvertedResult.
 */
package pure;

public final class Futures {
    public static <V> ConvertedResult<V> wrap(V value) {
        return new ConvertedResult<>(value);
    }
}
