/*
 * A found video with its own run-unique id. The static method tests whether a URL or MIME type
 * denotes an HLS playlist.
 */
package pure;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A video found on a page: its address, title, type and size when known. Ids are unique for the
 * run and never meet the ids of stored download items (those count from 1).
 */
public class ObjectValue extends Item2 {
    /**
     * Starts from the current time in milliseconds shifted left by 8 bits. incrementAndGet then
     * hands out ids that are unique across threads.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis() << 8);

    public String mimeType;
    public long length;
    public String pageUrl;

    public ObjectValue(String url, String title, String mimeType, long length, String pageUrl) {
        this.id = NEXT_ID.incrementAndGet();
        this.url = url;
        this.title = title;
        this.mimeType = mimeType;
        this.length = length;
        this.pageUrl = pageUrl;
    }

    public static boolean isM3u8(String url, String mimeType) {
        // The MIME type is checked first. Any type containing "mpegurl", in any case, counts as a
        // playlist, whatever the URL is.
        if (mimeType != null && mimeType.toLowerCase().contains("mpegurl")) return true;
        if (url == null) return false;
        String path = url.toLowerCase();
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        return path.endsWith(".m3u8");
    }
}
