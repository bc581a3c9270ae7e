package pure;

import java.util.HashMap;
import java.util.Map;

/** When each cached entry was saved, by key. */
public class CacheStore {
    public final Map<String, Long> savedTimes = new HashMap<>();

    public static void save(CacheStore store, String key, long timestamp) {
        synchronized (store.savedTimes) {
            store.savedTimes.put(key, timestamp);
        }
    }

    /** The time the key was last saved, or -1. */
    public long getSavedTime(String key) {
        synchronized (savedTimes) {
            Long time = savedTimes.get(key);
            return time == null ? -1 : time;
        }
    }
}
