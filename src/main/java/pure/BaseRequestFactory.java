/*
 * Holds the app and a Config, using a new Config named "request" when none is given, and routes
 * work. createRequest wraps a task into a Request. One submit runs a site removal on the caller's
 * thread and reports it. The other submit parses a page's detail on Request.EXECUTOR and reports
 * back on Request.MAIN.
 */
package pure;

/**
 * The app's request sink: makes requests to its server endpoints (RequestFactory) and runs the
 * pages' download tasks.
 */
public abstract class BaseRequestFactory {
    public final ModelHolder client;
    public final Config config;

    public BaseRequestFactory(ModelHolder client, Config config) {
        this.client = client;
        this.config = config != null ? config : new Config("request");
    }

    /** RequestFactory's calls pass no callback; the code is not sent. */
    public Request createRequest(Request2 task, Params params, long code, CallbackAdapter2 callback) {
        return new Request(task.target, task, params);
    }

    /** Runs a site removal on the site and answers the callback with its code (0 done, 2 failed). */
    public void submit(RequestCallback callback, RemoveEvent event, Object site) {
        event.run(site);
        // Runs on the caller's thread, so the callback fires before submit returns.
        callback.onDialogResult(event, new RequestItem(event, site), site);
    }

    /**
     * Reads the page's detail into the task off the main thread, then tells the observer on the
     * main thread (no error when a video was found).
     */
    public void submit(DownloadObserver observer, DownloadTask task, byte[] detail) {
        Request.EXECUTOR.execute(() -> {
            task.parse(detail);
            // Only a DONE status counts as success; any other status yields a FORMAT error.
            DownloadInfo error = task.getStatus() == BaseTask.DONE ? null
                    : new DownloadInfo(DownloadInfo.FORMAT, "no video in the page's detail");
            Request.MAIN.post(() -> observer.onDownloadFinished(task, error, task.sources));
        });
    }
}
