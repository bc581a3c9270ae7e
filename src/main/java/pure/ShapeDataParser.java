/*
 * Reads an ellipse shape object from a JSON token reader. parse walks the object's names, matching
 * each by index against propertyNames: name, position, size, hidden flag and direction. Names that
 * do not match are skipped together with their values. The shape is built from whatever was found,
 * so absent fields stay null or false.
 */
package pure;

import android.graphics.PointF;

public class ShapeDataParser {
    public static JsonTokenReader.Options propertyNames = JsonTokenReader.Options.of("nm", "p", "s", "hd", "d");

    public static EllipseShape parse(JsonTokenReader reader, Animation animation, int direction) {
        // The direction argument is only the default, and a "d" field overrides it. Direction 3
        // means reversed, so d = 3 gives true and d = 2 gives false.
        boolean reversed = direction == 3;
        boolean hidden = false;
        String name = null;
        KeyframedValue<PointF, PointF> position = null;
        PointValue size = null;
        while (reader.hasNext()) {
            int index = reader.selectName(propertyNames);
            if (index == 0) {
                name = reader.nextString();
            } else if (index == 1) {
                position = PathValueParser.parse(reader, animation);
            } else if (index == 2) {
                size = ValueParser.parsePoint(reader, animation);
            } else if (index == 3) {
                hidden = reader.nextBoolean();
            } else if (index != 4) {
                reader.skipName();
                reader.skipValue();
            } else {
                reversed = reader.nextInt() == 3;
            }
        }
        return new EllipseShape(name, position, size, reversed, hidden);
    }
}
