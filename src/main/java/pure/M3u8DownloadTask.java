/*
 * Downloads an HLS stream as a DownloadJob. download asks segments for the ordered media
 * addresses, and segments fetches each playlist text through fetch. download then streams every
 * segment through copy into a single file. Resume state lives on the DownloadItem: segmentsDone
 * counts finished segments and doneBytes counts the bytes written by them. Both are updated after
 * each segment, so a stop loses at most the segment in progress.
 */
package pure;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

/**
 * Downloads an HLS (m3u8) stream: fetches the playlist (from a master playlist, the variant of
 * the highest bandwidth), then its segments in order, joined into one file. A paused download
 * goes on from the first segment it had not finished; encrypted streams are refused.
 */
public class M3u8DownloadTask extends DownloadJob {
    /**
     * Matches the bandwidth figure on a variant line of a master playlist.
     */
    private static final Pattern BANDWIDTH = Pattern.compile("BANDWIDTH=(\\d+)");
    /**
     * Matches the quoted address of an init segment in a map tag.
     */
    private static final Pattern URI = Pattern.compile("URI=\"([^\"]+)\"");

    public M3u8DownloadTask(MainController app) {
        super(app, "m3u8_download");
    }

    @Override
    public boolean download(DownloadItem item, File file, ItemListener<DownloadItem> listener)
            throws DownloadInfo {
        ensureParent(file);
        List<String> segments = segments(item.url, item.pageUrl, true);
        if (segments.isEmpty()) throw new DownloadInfo(DownloadInfo.FORMAT, "no segments in " + item.url);
        // A download resumes only when some segments are done and the file still holds at least
        // their bytes. Otherwise it starts over.
        boolean resume = item.segmentsDone > 0 && file.isFile() && file.length() >= item.doneBytes;
        try {
            if (resume) {
                try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                    // The file is cut back to the bytes of finished segments, dropping a
                    // half-written one. For example, doneBytes 5000 and length 5300 give 5000, and
                    // that segment downloads again.
                    raf.setLength(item.doneBytes);
                }
            } else {
                // On a fresh start the counters are reset and the stream below opens without
                // append, which empties the file.
                item.segmentsDone = 0;
                item.doneBytes = 0;
            }
            try (OutputStream out = new FileOutputStream(file, resume)) {
                for (int i = item.segmentsDone; i < segments.size(); i++) {
                    long start = item.doneBytes;
                    Response response = open(segments.get(i), item.pageUrl, 0);
                    try (InputStream in = response.body().byteStream()) {
                        if (!copy(in, out, item, null)) {
                            // When copy stops early, doneBytes goes back to the segment's start so
                            // a later resume cuts off the partial bytes.
                            item.doneBytes = start;
                            return false;
                        }
                    } finally {
                        response.close();
                    }
                    item.segmentsDone = i + 1;
                    // Progress is counted in segments with integer division, so 3 of 8 gives 37.
                    listener.onProgress(item, item.segmentsDone * 100 / segments.size());
                }
            }
            // The total is known only at the end, as the bytes actually written.
            item.totalBytes = item.doneBytes;
            return true;
        } catch (IOException e) {
            // Any I/O failure while writing or reading a segment is reported as a network error.
            throw new DownloadInfo(DownloadInfo.NETWORK, e);
        }
    }

    /** The absolute segment addresses of the playlist at url, in order. */
    public List<String> segments(String url, String referer, boolean master) throws DownloadInfo {
        String text = fetch(url, referer);
        // The check needs the marker at the very start, which works because fetch has already
        // stripped a byte-order mark.
        if (!text.startsWith("#EXTM3U")) throw new DownloadInfo(DownloadInfo.FORMAT, "not a playlist: " + url);
        List<String> segments = new ArrayList<>();
        String variant = null;
        long best = -1;
        long bandwidth = -1;
        try {
            // Relative lines are resolved against the playlist's own address.
            URL base = new URL(url);
            for (String line : text.split("\r?\n")) {
                line = line.trim();
                if (line.startsWith("#EXT-X-STREAM-INF")) {
                    Matcher m = BANDWIDTH.matcher(line);
                    // A variant line without a bandwidth counts as 0, so it is still a candidate.
                    bandwidth = m.find() ? Long.parseLong(m.group(1)) : 0;
                } else if (line.startsWith("#EXT-X-KEY") && !line.contains("METHOD=NONE")) {
                    throw new DownloadInfo(DownloadInfo.FORMAT, "encrypted stream: " + url);
                } else if (line.startsWith("#EXT-X-MAP")) {
                    Matcher m = URI.matcher(line);
                    // The init segment is added where its tag appears, which is ahead of the media
                    // segments that follow.
                    if (m.find()) segments.add(new URL(base, m.group(1)).toString());
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    String address = new URL(base, line).toString();
                    // An address line that follows no variant tag is a media segment. One that
                    // follows a variant tag is a variant, and strict > keeps the first of equal
                    // bandwidths.
                    if (bandwidth < 0) {
                        segments.add(address);
                    } else if (bandwidth > best) {
                        best = bandwidth;
                        variant = address;
                    }
                    // The pending bandwidth is reset so the next address line counts as a segment
                    // unless another variant tag comes first.
                    bandwidth = -1;
                }
            }
        } catch (IOException e) {
            // A malformed address is an IOException here, and it is reported as a format error.
            throw new DownloadInfo(DownloadInfo.FORMAT, e);
        }
        // The variant is followed only once, so variants 800000 and 1500000 lead to the 1500000
        // playlist, and any variants inside that one are ignored.
        if (variant != null && master) return segments(variant, referer, false);
        return segments;
    }

    public String fetch(String url, String referer) throws DownloadInfo {
        Response response = open(url, referer, 0);
        try (InputStream in = response.body().byteStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            // The whole body is decoded as UTF-8 and the byte-order mark removed before any line
            // is parsed.
            return out.toString(StandardCharsets.UTF_8.name()).replace("\uFEFF", "");
        } catch (IOException e) {
            throw new DownloadInfo(DownloadInfo.NETWORK, e);
        } finally {
            response.close();
        }
    }
}
