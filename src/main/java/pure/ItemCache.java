package pure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Item cache
 */
public abstract class ItemCache<T extends Item3> implements Cache {
    /**
     * idsByType keeps an ordered id list per type. itemsById keeps one item per id, and that item
     * is shared by every type whose list holds the id.
     */
    public ModelHolder app;
    public Map<ItemType, ArrayList<Long>> idsByType;
    public Map<Long, T> itemsById;

    /**
     * The read / write lock
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock(false);

    public ChangeListener listener;

    public ItemCache(ModelHolder app, ChangeListener listener) {
        this.app = app;
        this.idsByType = new HashMap<>();
        this.itemsById = new HashMap<>();
        this.listener = listener;
    }

    /**
     * Add a group of items to collection according to specify type
     *
     * @param type  item type
     * @param items list of items
     */
    public void putItems(final ItemType type, final List<T> items) {
        if (type == null) {
            throw new IllegalArgumentException("type can not null.");
        }

        // Changes are gathered under the lock and the listener is notified after unlocking, so the
        // listener never runs while the write lock is held.
        final List<T> changedItems = new ArrayList<>();
        lock.writeLock().lock();
        try {
            final List<Long> ids = idsFor(type);
            // A null list or a null item throws NullPointerException. An id already listed for the
            // type keeps its position.
            for (final T item : items) {
                final long id = item.getId();
                if (!ids.contains(id)) {
                    ids.add(id);
                }

                final T temp = itemsById.get(id);
                // Called with the cached item, or null, before any merge.
                onItemReplaced(type, item, temp);
                if (temp != null) {
                    // The cached instance stays in the map and the return value of mergeItem is
                    // ignored. With the base mergeItem, the incoming item is dropped.
                    mergeItem(type, itemsById, item, temp);
                    changedItems.add(temp);
                } else {
                    itemsById.put(id, item);
                    changedItems.add(item);
                }
            }
        } finally {
            lock.writeLock().unlock();
        }

        for (final T item : changedItems) {
            notifyItemChanged(item);
        }
    }

    /**
     * Remove the item's id from the ids of the specified type
     *
     * @param type     item type
     * @param itemInfo The item to remove
     */
    public void removeItem(final ItemType type, final T itemInfo) {
        if (type == null || itemInfo == null) {
            throw new IllegalArgumentException("type == null or itemInfo == null, "
                    + "type: " + type + " itemInfo: " + itemInfo);
        }

        lock.writeLock().lock();
        try {
            final long id = itemInfo.getId();
            final List<Long> ids = idsFor(type);
            // The cast to Long selects remove(Object), which removes by value, rather than
            // remove(int), which removes by index.
            ids.remove((Long) id);
        } finally {
            lock.writeLock().unlock();
        }

        // The item stays in itemsById and getItem still returns it. The listener is notified even
        // if the id was not listed.
        notifyItemChanged(itemInfo);
    }

    /**
     * Returns ids of items with specified type
     */
    public ArrayList<Long> idsFor(final ItemType type) {
        // Creates and stores an empty list when the type is missing, so this changes the map.
        // Callers hold the write lock.
        ArrayList<Long> ids = idsByType.get(type);
        if (ids == null) {
            ids = new ArrayList<>();
            idsByType.put(type, ids);
        }
        return ids;
    }

    public ArrayList<T> collectItems(final ItemType type) {
        final List<Long> ids = idsFor(type);
        final ArrayList<T> items = new ArrayList<>();
        for (final long id : ids) {
            items.add(itemsById.get(id));
        }
        return items;
    }

    /**
     * Return items of specified type from cache
     *
     * @param type item type
     * @return If no items, return a empty list
     */
    public ArrayList<T> getItemsFor(final ItemType type) {
        if (type == null) {
            throw new IllegalArgumentException("type can not null.");
        }

        lock.readLock().lock();
        try {
            final ArrayList<T> items = new ArrayList<>();
            // Uses get rather than idsFor so the read path never changes the map while holding
            // only the read lock.
            final List<Long> ids = idsByType.get(type);
            if (ids != null && ids.size() > 0) {
                for (long id : ids) {
                    items.add(itemsById.get(id));
                }
            }
            return items;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Clear cache
     */
    public void clearAll() {
        // Takes no lock itself; clear wraps it in the write lock.
        idsByType.clear();
        itemsById.clear();
    }

    /**
     * Add item to the items of the specified type
     *
     * @param type     the item type
     * @param itemInfo the ItemInfo
     */
    public void putItem(final ItemType type, final T itemInfo) {
        // A null index appends at the end.
        putItemAt(type, null, itemInfo);
    }

    /**
     * Add an item to the items of the specified type at specified index
     *
     * @param type     the item type
     * @param index    the index, or null to add to the end.
     * @param itemInfo the ItemInfo
     */
    public void putItemAt(final ItemType type, final Integer index, final T itemInfo) {
        if (type == null) {
            throw new IllegalArgumentException("type can not null.");
        }

        T change = null;
        lock.writeLock().lock();
        try {
            final List<Long> ids = idsFor(type);
            // A null itemInfo throws NullPointerException.
            final long id = itemInfo.getId();
            if (!ids.contains(id)) {
                if (index != null) {
                    // The index applies only to a new id. For example, ids [5, 7] with index 1 and
                    // id 9 become [5, 9, 7]. An index out of range throws
                    // IndexOutOfBoundsException and leaves the cache unchanged.
                    ids.add(index, id);
                } else {
                    ids.add(id);
                }
            }

            final T temp = itemsById.get(id);
            onItemReplaced(type, itemInfo, temp);
            if (temp != null) {
                mergeItem(type, itemsById, itemInfo, temp);
                change = temp;
            } else {
                itemsById.put(id, itemInfo);
                change = itemInfo;
            }
        } finally {
            lock.writeLock().unlock();
        }

        if (change != null) {
            notifyItemChanged(change);
        }
    }

    /**
     * Remove all items from cache by item type
     *
     * @param type item type
     */
    public void removeAllItems(final ItemType type) {
        if (type == null) {
            throw new IllegalArgumentException("type can not null.");
        }
        List<T> changes = null;
        lock.writeLock().lock();
        try {
            final List<T> items = collectItems(type);
            final List<Long> ids = idsFor(type);

            // Only this type's id list is cleared. The items stay in itemsById and each one is
            // still notified.
            ids.clear();
            changes = new ArrayList<>(items);
        } finally {
            lock.writeLock().unlock();
        }

        for (final T item : changes) {
            notifyItemChanged(item);
        }
    }

    public T getItem(long id) {
        lock.readLock().lock();
        try {
            return itemsById.get(id);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Listener exceptions are caught and printed, so one failure does not stop the remaining
     * notifications.
     */
    public void notifyItemChanged(final T item) {
        if (this.listener != null && item != null) {
            try {
                this.listener.onItem(item);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void clear() {
        lock.writeLock().lock();
        try {
            this.clearAll();
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * The base version keeps dest unchanged. A subclass that merges must write into dest or into
     * the map.
     */
    public T mergeItem(final ItemType type, final Map<Long, T> map, final T src, final T dest) {
        return dest;
    }

    public void onItemReplaced(final ItemType type, final T itemInfo, final T temp) {
    }

}
