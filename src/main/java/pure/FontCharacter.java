/*
 * Immutable record of one glyph, holding its shape groups, character, size, width, style and font
 * family, hashed by character, family and style only.
 */
package pure;

import java.util.List;

public class FontCharacter {
    public final List<ShapeGroup> shapes;
    public final char character;
    public final double size;
    public final double width;
    public final String style;
    public final String fontFamily;

    public FontCharacter(List<ShapeGroup> shapes, char character, double size, double width, String style, String fontFamily) {
        this.shapes = shapes;
        this.character = character;
        this.size = size;
        this.width = width;
        this.style = style;
        this.fontFamily = fontFamily;
    }

    /**
     * Combines the three keys with multiplier 31, so a caller can get the same hash as hashCode
     * without building an instance; fontFamily and style must be non-null, and large values wrap
     * around.
     */
    public static int hashOf(char c, String fontFamily, String style) {
        return ((c * 31 + fontFamily.hashCode()) * 31) + style.hashCode();
    }

    public List<ShapeGroup> getShapes() {
        return this.shapes;
    }

    public double getWidth() {
        return this.width;
    }

    @Override
    public int hashCode() {
        return hashOf(this.character, this.fontFamily, this.style);
    }
}
