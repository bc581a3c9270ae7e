/*
 * Holds a TargetView together with the animation state and the Animator now running. The static
 * setters let callers update both from outside the instance.
 */
package pure;

import android.animation.Animator;
import android.content.Context;
import android.widget.ImageButton;

/** Shows or hides a button by animation, keeping which animation runs (animState 1 while it does). */
public class BottomSheetBehavior2 {
    public interface TransitionCallback {
        void onTransitionEnd();
    }

    /** A button whose visibility the behaviour sets; userSetVisibility keeps the user's own choice. */
    public static class TargetView extends ImageButton {
        public int userSetVisibility;

        public TargetView(Context context) {
            super(context);
            // Starts from the view's initial visibility, so userSetVisibility has a value before
            // any call.
            userSetVisibility = getVisibility();
        }

        public void setVisibilityInternal(int visibility, boolean fromUser) {
            super.setVisibility(visibility);
            // Only changes made by the user are remembered, so an animation that hides the button
            // does not replace the user's choice.
            if (fromUser) {
                userSetVisibility = visibility;
            }
        }
    }

    public final TargetView targetView;
    public int animState;
    public Animator currentAnimator;

    public BottomSheetBehavior2(TargetView targetView) {
        this.targetView = targetView;
    }

    public static void setAnimState(BottomSheetBehavior2 behavior, int animState) {
        behavior.animState = animState;
    }

    public static void setCurrentAnimator(BottomSheetBehavior2 behavior, Animator animator) {
        behavior.currentAnimator = animator;
    }
}
