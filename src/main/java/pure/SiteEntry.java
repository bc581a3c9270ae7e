/*
 * An immutable record of one site entry, created by SiteCardStore from each JSON object. kind is 0
 * when the JSON gives none, which matches neither constant. openMode is "in" by default.
 */
package pure;

/** One video site of the home grid, as the shipped site list describes it. */
public class SiteEntry {
    /** Shipped with the app: it cannot be removed. */
    public static final int TYPE_LOCAL = 1;
    /** A direct link to a video, shown as a full-width row. */
    public static final int TYPE_VIDEO = 2;

    public final String title;
    public final String url;
    /**
     * Compared with TYPE_LOCAL to protect and style shipped sites, and with TYPE_VIDEO to lay out
     * direct video links.
     */
    public final int kind;
    /** "out" opens the site outside this app's browser. */
    public final String openMode;

    public SiteEntry(String title, String url, int kind, String openMode) {
        this.title = title;
        this.url = url;
        this.kind = kind;
        this.openMode = openMode;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getKind() {
        return kind;
    }

    public String getOpenMode() {
        return openMode;
    }
}
