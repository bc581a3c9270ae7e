/*
 * Wraps a final ItemSource reference given at construction; nothing else is stored.
 */
package pure;

/** A listener item built over its source. */
public class Item {
    public final ItemSource source;

    public Item(ItemSource source) {
        this.source = source;
    }
}
