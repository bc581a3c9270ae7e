/*
 * A name paired with a list of untyped shape models; the list is stored as given.
 */
package pure;

import java.util.List;

/** Named group of shape models (EllipseShape and the like), such as the outline of a glyph. */
public class ShapeGroup {
    public final String name;
    public final List<Object> items;

    public ShapeGroup(String name, List<Object> items) {
        this.name = name;
        this.items = items;
    }
}
