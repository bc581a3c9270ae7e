/*
 * Keeps a list of found media with at most one entry per URL. Adding a URL that is already present
 * replaces the old entry and moves it to the end.
 */
package pure;

import java.util.ArrayList;
import java.util.List;

/** Collects the media found on pages (R.id.pp and R.id.pt), one entry per URL. */
public class MediaSink {
    public static class Media {
        public final String url;
        public final String title;
        public final String mimeType;
        public final long length;

        Media(String url, String title, String mimeType, long length) {
            this.url = url;
            this.title = title;
            this.mimeType = mimeType;
            this.length = length;
        }
    }

    /**
     * Guarded by the lock taken in the synchronized addMedia.
     */
    private final List<Media> media = new ArrayList<>();

    public void addMedia(String url, String title, String mimeType) {
        // Passes -1 as the length when none is given.
        addMedia(url, title, mimeType, -1);
    }

    public synchronized void addMedia(String url, String title, String mimeType, long length) {
        // Example: with [a, b] held, adding a again removes the old a and appends the new one,
        // giving [b, a]. The break is enough because the list never holds two entries with the
        // same URL.
        for (int i = 0; i < media.size(); i++) {
            if (media.get(i).url.equals(url)) {
                media.remove(i);
                break;
            }
        }
        media.add(new Media(url, title, mimeType, length));
    }
}
