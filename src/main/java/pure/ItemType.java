/*
 * Interns one ItemType per int value, so the same value always returns the same object and ==
 * comparison is valid.
 */
package pure;

import java.util.HashMap;
import java.util.Map;

/**
 * Key of one ordered list of an ItemCache. The download store keys its lists by item status.
 */
public final class ItemType {
    private static final Map<Integer, ItemType> TYPES = new HashMap<>();

    public final int value;

    private ItemType(int value) {
        this.value = value;
    }

    /**
     * synchronized stops two threads from creating separate instances for one value; entries are
     * never removed from the map.
     */
    public static synchronized ItemType of(int value) {
        ItemType type = TYPES.get(value);
        if (type == null) {
            type = new ItemType(value);
            TYPES.put(value, type);
        }
        return type;
    }

    @Override
    public String toString() {
        return "ItemType(" + value + ")";
    }
}
