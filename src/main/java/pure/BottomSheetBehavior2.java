package pure;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

/** Hides a button with a fade, keeping which animation runs (animState 1 while it does). */
public class BottomSheetBehavior2 {
    public interface TransitionCallback {
        void onTransitionEnd();
    }

    /** A button whose visibility the behaviour sets; userSetVisibility keeps the user's own choice. */
    public static class TargetView extends ImageButton {
        public int userSetVisibility;

        public TargetView(Context context) {
            super(context);
            userSetVisibility = getVisibility();
        }

        public void setVisibilityInternal(int visibility, boolean fromUser) {
            super.setVisibility(visibility);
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

    /** Fades the view out; at the end it is GONE when fromUser, else INVISIBLE. */
    public void hide(boolean fromUser, TransitionCallback callback) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        Animator animator = ObjectAnimator.ofFloat(targetView, View.ALPHA, 0f).setDuration(200);
        animator.addListener(new TransitionEndListener(this, fromUser, callback));
        animator.start();
    }
}
