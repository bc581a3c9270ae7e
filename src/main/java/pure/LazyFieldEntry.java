/*
 * Exposes a map entry whose stored value is a LazyField as a plain Map.Entry, resolving the lazy
 * value on reads and routing writes into it.
 */
package pure;

import java.util.Map;

public final class LazyFieldEntry<K> implements Map.Entry<K, Object> {
    public Map.Entry<K, LazyField> entry;

    public LazyFieldEntry(Map.Entry<K, LazyField> entry) {
        this.entry = entry;
    }

    /**
     * Returns the wrapper itself, without forcing its value to be parsed.
     */
    public final LazyField getLazyValue() {
        return this.entry.getValue();
    }

    @Override
    public final K getKey() {
        return this.entry.getKey();
    }

    @Override
    public final Object getValue() {
        LazyField lazyField = this.entry.getValue();
        // An entry with no LazyField reads as null.
        if (lazyField != null) {
            // The value is parsed from its bytes on first read.
            return lazyField.getValue();
        }

        return null;
    }

    @Override
    public final Object setValue(Object value) {
        // Any non-MessageLite value, null included, throws IllegalArgumentException before the
        // lazy field is touched.
        if (!(value instanceof MessageLite)) {
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }

        return entry.getValue().setValue(((MessageLite)value));
    }

    /**
     * The marker argument is ignored; this only forwards to the main constructor.
     */
    public LazyFieldEntry(Map.Entry entry, LazyFieldExtension marker) {
        this(entry);
    }
}
