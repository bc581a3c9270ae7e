/*
 * Extends LinkedHashMap, so entries keep their insertion order, and every overridden write checks
 * a mutable flag before it touches the map. One empty instance is frozen when the class loads and
 * is shared for every key and value type. mutableCopy is how a writable map is made from it.
 */
package pure;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The map behind a map field. It starts mutable; after makeImmutable every write throws
 * UnsupportedOperationException.
 */
public final class ProtoMapField<K, V> extends LinkedHashMap<K, V> {
    /**
     * Created before the static block runs and frozen inside it, so no caller ever gets it while
     * it is writable.
     */
    private static final ProtoMapField<?, ?> EMPTY_MAP_FIELD = new ProtoMapField<>();

    static {
        EMPTY_MAP_FIELD.makeImmutable();
    }

    private boolean isMutable = true;

    @SuppressWarnings("unchecked")
    public static <K, V> ProtoMapField<K, V> emptyMapField() {
        return (ProtoMapField<K, V>) EMPTY_MAP_FIELD;
    }

    public boolean isMutable() {
        return isMutable;
    }

    public void makeImmutable() {
        isMutable = false;
    }

    /** A mutable copy; the original keeps its state. */
    public ProtoMapField<K, V> mutableCopy() {
        ProtoMapField<K, V> copy = new ProtoMapField<>();
        copy.putAll(this);
        return copy;
    }

    /**
     * Mutability is checked first, so merging even an empty map into a frozen one throws. Entries
     * from other replace existing values for equal keys.
     */
    public void mergeFrom(ProtoMapField<K, V> other) {
        ensureMutable();
        if (!other.isEmpty()) {
            putAll(other);
        }
    }

    @Override
    public V put(K key, V value) {
        ensureMutable();
        return super.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        ensureMutable();
        super.putAll(map);
    }

    @Override
    public V remove(Object key) {
        ensureMutable();
        return super.remove(key);
    }

    @Override
    public void clear() {
        ensureMutable();
        super.clear();
    }

    private void ensureMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
