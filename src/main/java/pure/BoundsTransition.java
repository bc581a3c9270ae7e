package pure;

import android.animation.ObjectAnimator;
import android.animation.PointFEvaluator;
import android.graphics.PointF;
import android.util.Property;
import android.view.View;

/** Moves a view between two positions, keeping its size. */
public final class BoundsTransition {
    public static final Property<ViewBounds, PointF> POSITION = new PointFProperty(PointF.class, "position");

    private BoundsTransition() {
    }

    public static ObjectAnimator move(View view, PointF from, PointF to) {
        return ObjectAnimator.ofObject(new ViewBounds(view), POSITION, new PointFEvaluator(), from, to);
    }

    /** Lays the view out with its top-left at the point it is given. */
    public static final class ViewBounds {
        public final View view;

        public ViewBounds(View view) {
            this.view = view;
        }

        public void setPoint(PointF topLeft) {
            int left = Math.round(topLeft.x);
            int top = Math.round(topLeft.y);
            view.layout(left, top, left + view.getWidth(), top + view.getHeight());
        }
    }
}
