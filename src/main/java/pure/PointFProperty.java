/*
 * Property over ViewBounds whose set forwards each animated PointF to the bounds' setPoint.
 */
package pure;

import android.graphics.PointF;
import android.util.Property;

public final class PointFProperty extends Property<BoundsTransition.ViewBounds, PointF> {
    public PointFProperty(Class cls, String str) {
        super(cls, str);
    }

    @Override
    public PointF get(BoundsTransition.ViewBounds bounds) {
        return null;
    }

    @Override
    public void set(BoundsTransition.ViewBounds bounds, PointF pointF) {
        bounds.setPoint(pointF);
    }
}
