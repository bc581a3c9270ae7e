/*
 * Guide item that carries one text string, set at construction and never changed.
 */
package pure;

/** A guide item that is a text to show on the sniff screen. */
public class GuideInfo extends GuideItem {
    public final String data;

    public GuideInfo(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
