/*
 * Places a view at a new top-left by calling layout directly, keeping its current width and
 * height.
 */
package pure;

import android.graphics.PointF;
import android.view.View;

/** Moves a view between positions, keeping its size. */
public final class BoundsTransition {
    private BoundsTransition() {
    }

    /** Lays the view out with its top-left at the point it is given. */
    public static final class ViewBounds {
        public final View view;

        public ViewBounds(View view) {
            this.view = view;
        }

        public void setPoint(PointF topLeft) {
            // Coordinates are rounded to the nearest pixel: 10.5 becomes 11 and 10.4 becomes 10.
            int left = Math.round(topLeft.x);
            int top = Math.round(topLeft.y);
            view.layout(left, top, left + view.getWidth(), top + view.getHeight());
        }
    }
}
