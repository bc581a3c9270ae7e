/*
 * A static-only parser that hands the reader and animation straight to ValueParser.parsePoint and
 * returns its keyframed points.
 */
package pure;

import android.graphics.PointF;

/** Parses a position. Positions animate as points in straight lines (path tangents are not read). */
public final class PathValueParser {
    private PathValueParser() {
    }

    public static KeyframedValue<PointF, PointF> parse(JsonTokenReader reader, Animation animation) {
        return ValueParser.parsePoint(reader, animation);
    }
}
