/*
 * Animation listener that makes a holder's item view visible when the animation starts and applies
 * the target visibility at the end unless the animation was cancelled.
 */
package pure;

import android.view.View;

public class VisibilityListener extends AnimatorListenerAdapter2 {
    public final int targetVisibility;
    public final ViewHolder targetHolder;
    public boolean cancelled = false;

    public VisibilityListener(ViewHolder viewHolder, int visibility) {
        targetHolder = viewHolder;
        targetVisibility = visibility;
    }

    @Override
    public void onAnimationCancel(View view) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(View view) {
        // Nothing here resets cancelled, so after one cancel this listener leaves visibility
        // unchanged at every later end.
        if (!cancelled) {
            targetHolder.itemView.setVisibility(targetVisibility);
        }
    }

    @Override
    public void onAnimationStart(View view) {
        targetHolder.itemView.setVisibility(View.VISIBLE);
    }
}
