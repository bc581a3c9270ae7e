/*
 * Abstract base holding a mutable long id, which is 0 until set.
 */
package pure;

/**
 * Base of every item kept by an ItemCache: an item is known by its id.
 */
public abstract class Item3 {
    public long id;

    public long getId() {
        return id;
    }
}
