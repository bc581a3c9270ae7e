/*
 * A mutable bookmark record. The single time field serves as its id and as its created and updated
 * times, so two bookmarks made in the same millisecond share an id. toItem turns it into an
 * ItemData of display name and url.
 */
package pure;

import android.net.Uri;
import android.text.TextUtils;

/**
 * A bookmark: a page's title and address. It is known by the time it was made, which serves as
 * its id and its creation and update times.
 */
public class StringEntry {
    /**
     * Milliseconds set through setTime; getId, getCreatedAt and getUpdatedAt all return it.
     */
    public long time;
    public String title;
    public String url;
    public String icon;

    public void setTime(long time) {
        this.time = time;
    }

    public long getId() {
        return time;
    }

    public long getCreatedAt() {
        return time;
    }

    public long getUpdatedAt() {
        return time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The title, or the page's host when the page has none. */
    public String getName() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        String host = Uri.parse(url).getHost();
        return host != null ? host : url;
    }

    public ItemData toItem() {
        return new ItemData(getName(), url);
    }
}
