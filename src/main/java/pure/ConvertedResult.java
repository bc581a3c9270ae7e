/*
 * A TaskFuture whose value is set once, in its constructor.
 */
package pure;

/** A result that is already there. */
public class ConvertedResult<V> extends TaskFuture<V> {
    public ConvertedResult(V value) {
        set(value);
    }
}
