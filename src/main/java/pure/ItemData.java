/*
 * Immutable title and URL pair; IconSaver hashes the URL and draws the title's first letter.
 */
package pure;

/** A page as its icon is saved and looked up: its title and address. */
public class ItemData {
    public final String title;
    public final String url;

    public ItemData(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
