/*
 * Fetches one plain file for DownloadJob. It checks what the file already holds and opens the URL
 * from that offset, then copies the body while keeping the item's byte counts. It returns true
 * when the file is complete and false when copy reports false, and throws DownloadInfo on network
 * failure.
 */
package pure;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import okhttp3.Response;

/**
 * Downloads a plain video file. A paused download resumes where its file ends when the server
 * answers the range with 206; otherwise it starts over.
 */
public class VideoDownloadTask extends DownloadJob {

    public VideoDownloadTask(MainController app) {
        super(app, "video_download");
    }

    @Override
    public boolean download(DownloadItem item, File file, ItemListener<DownloadItem> listener)
            throws DownloadInfo {
        ensureParent(file);
        long have = file.isFile() ? file.length() : 0;
        // A file already at the known total counts as done, without any request.
        if (item.totalBytes > 0 && have == item.totalBytes) return true;
        Response response = open(item.url, item.pageUrl, have);
        try {
            // Appends only on a 206. Any other answer, such as a 200 with the whole file,
            // overwrites the file from the start.
            boolean append = have > 0 && response.code() == HttpURLConnection.HTTP_PARTIAL;
            long length = response.body().contentLength();
            item.doneBytes = append ? have : 0;
            // contentLength is -1 when unknown, which gives 0; otherwise 400 bytes kept plus a
            // 600-byte part make 1000.
            item.totalBytes = length >= 0 ? item.doneBytes + length : 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                if (!copy(in, out, item, listener)) return false;
            }
            if (item.totalBytes > 0 && item.doneBytes != item.totalBytes) {
                throw new DownloadInfo(DownloadInfo.NETWORK, "connection closed early");
            }
            // For an unknown length, the total becomes whatever arrived.
            item.totalBytes = item.doneBytes;
            return true;
        } catch (IOException e) {
            throw new DownloadInfo(DownloadInfo.NETWORK, e);
        } finally {
            // Closed on every path, including the early false return and thrown errors.
            response.close();
        }
    }
}
