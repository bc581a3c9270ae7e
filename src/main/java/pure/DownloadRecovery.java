/*
 * Rebuilds the in-memory download lists from the repository and resumes the downloads that were
 * waiting or running.
 */
package pure;

import java.util.List;
import java.util.Map;

/**
 * At start, lists the stored download items in the download store once, and asks the download
 * service to go on with the ones that were waiting or running when the app last stopped.
 */
public class DownloadRecovery {
    private static DownloadRecovery instance;

    public final MainController app;

    public DownloadRecovery(MainController app) {
        this.app = app;
    }

    public static synchronized DownloadRecovery getInstance(MainController app) {
        // A new instance is made when the app object changes, so the cached one never refers to an
        // old MainController.
        if (instance == null || instance.app != app) instance = new DownloadRecovery(app);
        return instance;
    }

    public void restore() {
        DownloadStore store = app.getDownloadStore();
        for (Map.Entry<Integer, List<DownloadItem>> entry : store.dao.getDownloadsByStatus().entrySet()) {
            int status = entry.getKey();
            for (DownloadItem item : entry.getValue()) {
                // Every item is restored, whatever its status, so paused, finished and failed
                // items are listed too; only waiting or downloading ones go back to the service.
                store.restore(item);
                if (status == AdState.WAITING.code || status == AdState.DOWNLOADING.code) {
                    app.sendDownloadRequest(item.id, item.business);
                }
            }
        }
    }
}
