package pure;

/** A result that may arrive later. */
public interface ResultFuture<V> {
}
