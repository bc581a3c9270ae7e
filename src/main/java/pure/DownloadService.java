/*
 * An Android service that turns download intents into work on a two-thread pool. onStartCommand
 * looks up the item by the intent's id and starts, pauses or removes it; start submits run, which
 * picks the DownloadJob named by the item's Config and moves the item through WAITING, DOWNLOADING
 * and then FINISHED or FAILED. Each state change goes to the store first and then, on the main
 * thread, to MainController.onDownloadEvent. The running map holds one future per item id, and the
 * service stops itself once none of them is still running.
 */
package pure;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Receives MainController's download intents (request, pause, retry, cancel, delete) and runs the
 * download tasks of MainController.buildDownloadTasks into MainController.getDownloadPath(),
 * keeping each item in the download store. The app hears each change through onDownloadEvent.
 */
public class DownloadService extends Service implements ItemListener<DownloadItem> {
    public static final String ACTION_REQUEST = "com.bckd.add.vi.ACTION_SERVICE_VIDEO_DOWNLOAD_REQUEST";
    public static final String ACTION_PAUSE = "com.bckd.add.vi.ACTION_SERVICE_VIDEO_DOWNLOAD_PAUSE";
    public static final String ACTION_RETRY = "com.bckd.add.vi.ACTION_SERVICE_VIDEO_DOWNLOAD_RETRY";
    public static final String ACTION_CANCEL = "com.bckd.add.vi.ACTION_SERVICE_VIDEO_DOWNLOAD_CANCEL";
    public static final String ACTION_DELETE = "com.bckd.add.vi.ACTION_SERVICE_VIDEO_DOWNLOAD_DELETE";

    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Futures by item id; start checks it to avoid a second run, and stop removes from it.
     */
    public final Map<Long, Future<?>> running = new ConcurrentHashMap<>();
    public final Handler main = new Handler(Looper.getMainLooper());
    public MainController app;
    public DownloadStore store;

    @Override
    public void onCreate() {
        super.onCreate();
        app = (MainController) getApplication();
        store = app.getDownloadStore();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent or an action there is nothing to do.
        if (intent == null || intent.getAction() == null) return START_NOT_STICKY;
        long id = intent.getLongExtra("download_item_id", -1);
        DownloadItem item = store.getItem(id);
        switch (intent.getAction()) {
            case ACTION_REQUEST:
                // A request for an id not yet in the store builds the item from the found video
                // with that id; if that video is unknown, nothing starts.
                if (item == null) {
                    item = newItem(id, (BusinessInfo) intent.getSerializableExtra("download_item_buss_id"));
                }
                if (item != null) start(item);
                break;
            case ACTION_RETRY:
                if (item != null) start(item);
                break;
            case ACTION_PAUSE:
                // A finished item stays finished; otherwise its run is asked to stop and the item
                // is marked paused.
                if (item != null && item.getState() != AdState.FINISHED) {
                    stop(item);
                    changeState(item, AdState.PAUSED, null);
                }
                break;
            case ACTION_CANCEL:
            case ACTION_DELETE:
                if (item != null) {
                    stop(item);
                    // removed is set before onRemoved, so changeState and onProgress from the
                    // still-ending run no longer write or report the item.
                    item.removed = true;
                    onRemoved(item);
                }
                break;
        }
        // Ends the service if this command left nothing running.
        stopWhenIdle();
        return START_NOT_STICKY;
    }

    /**
     * The item for the found video with this id; a video already in the store (same address) is
     * given back instead of a second copy.
     */
    public DownloadItem newItem(long sourceId, BusinessInfo business) {
        ObjectValue source = app.getSourceStore().findSource(sourceId);
        if (source == null) return null;
        // Matching by address, a second request for the same video returns the existing item
        // instead of a duplicate.
        DownloadItem item = store.findByUrl(source.url);
        if (item != null) return item;
        item = new DownloadItem();
        item.url = source.url;
        item.title = source.title;
        item.mimeType = source.mimeType;
        // An unknown (negative) source length is stored as 0, which copy treats as having no
        // total, so no percent is reported.
        item.totalBytes = Math.max(source.length, 0);
        item.business = business != null ? business : new BusinessInfo(source.pageUrl);
        item.pageUrl = item.business.pageUrl != null ? item.business.pageUrl : source.pageUrl;
        // The file name begins with item.id, so the path is built only after add has stored the
        // item, and saveProgress then saves it.
        store.add(item);
        item.path = new File(app.getDownloadPath(), fileName(item)).getPath();
        store.saveProgress(item);
        return item;
    }

    /** "<id>_<title>.<ext>": .ts for a stream, the address's own video extension, else .mp4. */
    public static String fileName(DownloadItem item) {
        // Runs of characters other than letters, digits, dot, underscore and hyphen become one
        // underscore, and the name is cut at 60 characters; e.g. id 7, title "My clip!" and
        // address ".../a.webm?x=1" give "7_My_clip_.webm".
        String name = item.title == null ? "" : item.title.replaceAll("[^\\p{L}\\p{N}._-]+", "_");
        if (name.length() > 60) name = name.substring(0, 60);
        String ext = "mp4";
        if (item.isM3u8()) {
            ext = "ts";
        } else {
            // The query and fragment are cut off and the text lowercased before the extension is
            // matched.
            String path = item.url.split("[?#]")[0].toLowerCase();
            for (String e : new String[]{"webm", "mkv", "3gp", "mov", "flv", "m4v"}) {
                if (path.endsWith("." + e)) ext = e;
            }
        }
        return item.id + (name.isEmpty() ? "" : "_" + name) + "." + ext;
    }

    /** Runs the item's task unless it is finished or already running. */
    public void start(DownloadItem item) {
        // A finished item starts again only when its file is gone.
        if (item.getState() == AdState.FINISHED && new File(item.path).isFile()) return;
        Future<?> future = running.get(item.id);
        // A live future is skipped unless a stop was requested, so a retry after a pause queues a
        // new run that waits in run for the old one to let go of the item.
        if (future != null && !future.isDone() && !item.stopRequested) return;
        item.stopRequested = false;
        // Clears an earlier failure code before the new attempt.
        if (item.business != null) item.business.status = 0;
        changeState(item, AdState.WAITING, null);
        running.put(item.id, executor.submit(() -> run(item)));
    }

    /** One run of an item at a time: a retry waits for the paused run to end. */
    public void run(DownloadItem item) {
        synchronized (item) {
            // A run that waited for the lock checks the flags again, since a pause or removal may
            // have come meanwhile.
            if (item.stopRequested || item.removed) return;
            // The job is the task registered under the name of the item's Config, cast to
            // DownloadJob.
            DownloadJob job = (DownloadJob) app.getTask(Config.forItem(item).name);
            changeState(item, AdState.DOWNLOADING, null);
            try {
                // A true result counts as finished only if no stop arrived after the last chunk.
                if (job.download(item, new File(item.path), this) && !item.stopRequested) {
                    item.progress = 100;
                    changeState(item, AdState.FINISHED, null);
                }
            } catch (DownloadInfo e) {
                // An exception after a stop request is not reported, so the item keeps the state
                // its pause or removal gave it.
                if (!item.stopRequested) {
                    if (item.business != null) item.business.status = e.getCode();
                    changeState(item, AdState.FAILED, e);
                }
            } finally {
                // The idle check is posted to the main thread, where onStartCommand also calls it,
                // rather than made on the pool thread.
                main.post(this::stopWhenIdle);
            }
        }
    }

    public void stop(DownloadItem item) {
        item.stopRequested = true;
        Future<?> future = running.remove(item.id);
        // cancel(false) does not interrupt a copy in progress; stopRequested is what ends it at
        // the next chunk, while a run still queued is dropped.
        if (future != null) future.cancel(false);
    }

    public void stopWhenIdle() {
        for (Future<?> future : running.values()) {
            // Any unfinished future keeps the service alive.
            if (!future.isDone()) return;
        }
        running.clear();
        stopSelf();
    }

    public void changeState(DownloadItem item, AdState state, DownloadInfo error) {
        // Removed items are neither stored nor reported again.
        if (item.removed) return;
        onStateChanged(item, state);
        RequestState event;
        switch (state) {
            case DOWNLOADING: event = RequestState.RUNNING; break;
            case PAUSED: event = RequestState.PAUSED; break;
            case FINISHED: event = RequestState.COMPLETED; break;
            case FAILED: event = RequestState.FAILED; break;
            default: event = RequestState.QUEUED; break;
        }
        // Listeners hear the change on the main thread; e.g. FINISHED is sent as COMPLETED, and
        // WAITING or any other state as QUEUED.
        main.post(() -> app.onDownloadEvent(event, error, item));
    }

    @Override
    public void onProgress(DownloadItem item, int progress) {
        item.progress = progress;
        // Progress of a removed item stays in memory only, so its deleted record is not written
        // again.
        if (!item.removed) store.saveProgress(item);
    }

    @Override
    public void onStateChanged(DownloadItem item, AdState state) {
        store.setState(item, state);
    }

    /** Takes the item out of the store and deletes its file, finished or not. */
    @Override
    public void onRemoved(DownloadItem item) {
        // The state is read before remove, so a finished item is reported as DELETED and any other
        // as CANCELLED.
        boolean finished = item.getState() == AdState.FINISHED;
        store.remove(item);
        if (item.path != null) new File(item.path).delete();
        RequestState event = finished ? RequestState.DELETED : RequestState.CANCELLED;
        main.post(() -> app.onDownloadEvent(event, null, item));
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
