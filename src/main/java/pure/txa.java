package pure;

/** A result that may arrive later. */
public interface txa<V> {
}
