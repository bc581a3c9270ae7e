/*
 * Maps a page address to its latest DownloadTask; every method holds the store's lock. Sources are
 * read from each task's sources list: handed out as copies per task, or searched by id across all
 * tasks.
 */
package pure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The pages' download tasks, the latest one per page address, and the videos each one found.
 * The app hands it out as its task factory, task store and source store.
 */
public class TaskStore {
    public final ModelHolder app;
    public final Map<String, DownloadTask> tasks = new HashMap<>();

    public TaskStore(ModelHolder app) {
        this.app = app;
    }

    public synchronized DownloadTask createTask(String url) {
        DownloadTask task = new DownloadTask(app, url);
        // A second task for the same url replaces the first in the map.
        tasks.put(url, task);
        return task;
    }

    public synchronized DownloadTask findByUrl(String url) {
        return tasks.get(url);
    }

    public synchronized ArrayList<ObjectValue> getSources(DownloadTask task) {
        // A null task gives an empty list. Otherwise a copy is made under the lock, so callers can
        // change the list they get.
        return task == null ? new ArrayList<>() : new ArrayList<>(task.sources);
    }

    /**
     * Linear search over every task's sources. The first match by id wins, and null means none.
     */
    public synchronized ObjectValue findSource(long id) {
        for (DownloadTask task : tasks.values()) {
            for (ObjectValue source : task.sources) {
                if (source.id == id) return source;
            }
        }
        return null;
    }
}
