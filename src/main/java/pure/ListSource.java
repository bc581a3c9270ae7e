/*
 * A source that returns the entries of a given type as a list.
 */
package pure;

import java.util.List;

/** A store that lists its entries by type (the search store). */
public interface ListSource {
    List<?> list(int type);
}
