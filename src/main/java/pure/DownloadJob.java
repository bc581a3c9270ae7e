/*
 * Base for kinds of download: a subclass implements download, using open to start a GET and copy
 * to stream the body while reporting progress and honouring stop requests. ensureParent prepares
 * the target directory, and failures come out as DownloadInfo with a NETWORK, HTTP or STORAGE
 * code.
 */
package pure;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A kind of download run by the download service (the tasks of MainController.buildDownloadTasks).
 */
public abstract class DownloadJob {
    public final MainController app;
    public final Config config;

    protected DownloadJob(MainController app, String name) {
        this.app = app;
        // The timeouts used by open come from this Config, built from the job's name.
        this.config = new Config(name);
    }

    /**
     * Downloads the item into file, telling listener the progress. Returns false if the item was
     * asked to stop first; a failure is thrown.
     */
    public abstract boolean download(DownloadItem item, File file, ItemListener<DownloadItem> listener)
            throws DownloadInfo;

    /** Opens url for GET from byte offset from (0 for all); a status other than 2xx fails. */
    public Response open(String url, String referer, long from) throws DownloadInfo {
        RequestOptions options = new RequestOptions(url);
        options.connectTimeout = config.connectTimeout;
        options.readTimeout = config.readTimeout;
        options.followSslRedirects = true;
        try {
            Request.Builder request = new Request.Builder().url(url).header("User-Agent", Config.USER_AGENT);
            if (referer != null) request.header("Referer", referer);
            // A positive from resumes a partial file: from 1000 sends "bytes=1000-", asking for
            // the rest.
            if (from > 0) request.header("Range", "bytes=" + from + "-");
            Response response = HttpClientFactory.createClient(app, options).newCall(request.build()).execute();
            int code = response.code();
            // A non-2xx status closes the response before throwing, so its connection is released;
            // e.g. 206 for a range passes, while 404 fails with code HTTP.
            if (code / 100 != 2) {
                response.close();
                throw new DownloadInfo(DownloadInfo.HTTP, "HTTP " + code + " for " + url);
            }
            return response;
        } catch (IOException e) {
            throw new DownloadInfo(DownloadInfo.NETWORK, e);
        }
    }

    /**
     * Copies in to out until the end, or until the item is asked to stop (returns false). Each
     * chunk adds to item.doneBytes; with a known total, the listener hears each new percent.
     */
    public boolean copy(InputStream in, OutputStream out, DownloadItem item,
                        ItemListener<DownloadItem> listener) throws IOException {
        byte[] buffer = new byte[32 * 1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            item.doneBytes += n;
            // The chunk just read is written and counted before the stop check, so doneBytes
            // always matches what reached out.
            if (item.stopRequested) return false;
            if (listener != null && item.totalBytes > 0) {
                // E.g. 5,000 of 20,000 bytes gives 25; the listener is called only when this
                // differs from item.progress, which DownloadService.onProgress updates.
                int percent = (int) (item.doneBytes * 100 / item.totalBytes);
                if (percent != item.progress) listener.onProgress(item, percent);
            }
        }
        return true;
    }

    public static void ensureParent(File file) throws DownloadInfo {
        File dir = file.getParentFile();
        // mkdirs also returns false when the directory already exists, so isDirectory decides
        // whether this is a failure.
        if (dir != null && !dir.mkdirs() && !dir.isDirectory()) {
            throw new DownloadInfo(DownloadInfo.STORAGE, "cannot create " + dir);
        }
    }
}
