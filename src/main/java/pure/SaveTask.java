/*
 * Runnable that captures a cache store, key and timestamp and passes them to CacheStore.save when
 * run, so the save happens on whichever thread executes it.
 */
package pure;

public final class SaveTask implements Runnable {
    public final CacheStore cache;
    public final String key;
    public final long timestamp;

    public SaveTask(CacheStore store, String key, long timestamp) {
        cache = store;
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        CacheStore.save(cache, key, timestamp);
    }
}
