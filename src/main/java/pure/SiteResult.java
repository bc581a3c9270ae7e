/*
 * A TaskResult that carries a site's title and URL, both fixed at construction.
 */
package pure;

/** A task result that is a site to open. */
public class SiteResult extends TaskResult {
    public final String title;
    public final String url;

    public SiteResult(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
