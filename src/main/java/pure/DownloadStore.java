/*
 * Keeps download items in an ItemCache list per status and writes every change to VideoDownloadDb.
 * Status changes go through setState, so the move between lists and the save happen together;
 * counts and listings read the list for a status code.
 */
package pure;

import java.util.ArrayList;
import java.util.List;

/**
 * The download store: every download item, listed by its status (AdState code), in memory and in
 * the repository.
 */
public class DownloadStore extends ItemCache<DownloadItem> implements CountSource {
    public final VideoDownloadDb dao;

    public DownloadStore(MainController app) {
        super(app, app);
        this.dao = new VideoDownloadDb(app);
    }

    @Override
    public int count(int type) {
        return getItemsFor(ItemType.of(type)).size();
    }

    @Override
    public List<Item2> items(int type) {
        // Returns a copy, so callers can hold it while the cache changes.
        return new ArrayList<>(getItemsFor(ItemType.of(type)));
    }

    /** Puts a stored item in its status list (at start, nothing is written). */
    public void restore(DownloadItem item) {
        putItem(ItemType.of(item.status), item);
    }

    /** Stores a new item and lists it as waiting. */
    public void add(DownloadItem item) {
        // Every new item starts as WAITING before it is inserted.
        item.status = AdState.WAITING.code;
        dao.insert(item);
        putItem(ItemType.of(item.status), item);
    }

    public DownloadItem findByUrl(String url) {
        lock.readLock().lock();
        try {
            for (DownloadItem item : itemsById.values()) {
                if (item.url.equals(url)) return item;
            }
            return null;
        } finally {
            lock.readLock().unlock();
        }
    }

    /** Moves the item to the list of its new state and saves it. */
    public void setState(DownloadItem item, AdState state) {
        // The item leaves the list of its old status before the code changes, since that list is
        // found by status.
        removeItem(ItemType.of(item.status), item);
        item.status = state.code;
        dao.update(item);
        putItem(ItemType.of(item.status), item);
    }

    /** Saves the item's progress and tells the listener. */
    public void saveProgress(DownloadItem item) {
        dao.update(item);
        notifyItemChanged(item);
    }

    public void remove(DownloadItem item) {
        // Taken out of its status list and out of the id map under the write lock, then deleted
        // from the repository by id.
        removeItem(ItemType.of(item.status), item);
        lock.writeLock().lock();
        try {
            itemsById.remove(item.id);
        } finally {
            lock.writeLock().unlock();
        }
        dao.delete(item.id);
    }
}
