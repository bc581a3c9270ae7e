/*
 * save records a key's timestamp while holding the map's own lock, so readers should synchronize
 * on savedTimes too. A later save for the same key overwrites the earlier one.
 */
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
}
