/*
 * Abstract list item that adds mutable public url and title fields to the id from Item3; both stay
 * null until assigned.
 */
package pure;

/**
 * An item shown in the app's lists: a link with a title.
 */
public abstract class Item2 extends Item3 {
    public String url;
    public String title;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
