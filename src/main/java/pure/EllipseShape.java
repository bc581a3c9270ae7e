/*
 * Immutable description of an ellipse in a shape layer: its name, keyframed centre and size, the
 * reversed flag and whether it is hidden.
 */
package pure;

import android.graphics.PointF;

/** An ellipse of a shape layer: its centre and size, both keyframed. */
public class EllipseShape {
    public final String name;
    public final KeyframedValue<PointF, PointF> position;
    public final PointValue size;
    public final boolean reversed;
    public final boolean hidden;

    public EllipseShape(String name, KeyframedValue<PointF, PointF> position, PointValue size, boolean reversed, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }
}
