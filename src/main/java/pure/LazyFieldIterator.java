/*
 * Wraps a map entry iterator. An entry whose value is a LazyField is returned wrapped in a
 * LazyFieldEntry, and any other entry is returned unchanged. remove acts on the underlying map.
 */
package pure;

import java.util.Iterator;
import java.util.Map;

public final class LazyFieldIterator<K> implements Iterator {
    public Iterator<Map.Entry<K, Object>> iterator;

    public LazyFieldIterator(Iterator<Map.Entry<K, Object>> iterator) {
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry next = iterator.next();
        return next.getValue() instanceof LazyField ? new LazyFieldEntry<>(next, null) : next;
    }

    @Override
    public final void remove() {
        iterator.remove();
    }
}
