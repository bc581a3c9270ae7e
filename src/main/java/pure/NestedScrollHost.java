package pure;

/** A parent that takes part in nested scrolling (ViewTransformer adds the input-type callbacks). */
public interface NestedScrollHost {
}
