/*
 * A plain mutable record of a site's title, its URL and the placement that found it. All fields
 * start null until set.
 */
package pure;

/** A video site that a placement's task found (the movie box or the roulette). */
public class PlaylistItem {
    public String title;
    public String url;
    public Placement placement;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPlacement(Placement placement) {
        this.placement = placement;
    }
}
