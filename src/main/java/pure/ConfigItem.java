/*
 * An immutable pair whose two values are set once in the constructor.
 */
package pure;

/**
 * An unfinished download as its task sees it: the item id and its status.
 */
public class ConfigItem {
    public final long itemId;
    public final int status;

    public ConfigItem(long itemId, int status) {
        this.itemId = itemId;
        this.status = status;
    }
}
