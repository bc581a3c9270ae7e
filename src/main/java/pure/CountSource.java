/*
 * Reports how many items a store holds of one type, and lists them.
 */
package pure;

import java.util.List;

/** A store that counts and lists its items by type (the download store). */
public interface CountSource {
    int count(int type);

    List<Item2> items(int type);
}
