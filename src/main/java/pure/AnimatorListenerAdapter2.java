/*
 * Gives a ViewPropertyAnimatorListener whose start, end and cancel callbacks are all empty, so a
 * subclass overrides only the ones it needs.
 */
package pure;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/** A view animation listener whose callbacks do nothing until overridden. */
public class AnimatorListenerAdapter2 implements ViewPropertyAnimatorListener {
    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
