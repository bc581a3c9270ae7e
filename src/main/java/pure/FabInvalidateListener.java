/*
 * Animator update listener that invalidates one view on every animation frame, so the view redraws
 * with each new animated value.
 */
package pure;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

public class FabInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FabTransformationBehavior behavior;
    public final View view;

    public FabInvalidateListener(FabTransformationBehavior fabTransformationBehavior, View view) {
        behavior = fabTransformationBehavior;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.invalidate();
    }
}
