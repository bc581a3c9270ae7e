package pure;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Tracks one show or hide animation of the target view and records it on the host while it runs.
 */
public class TransitionEndListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final BottomSheetBehavior2 host;
    public final boolean hide;
    public final BottomSheetBehavior2.TransitionCallback listener;

    public TransitionEndListener(BottomSheetBehavior2 bottomSheetBehavior, boolean hide, BottomSheetBehavior2.TransitionCallback transitionCallback) {
        host = bottomSheetBehavior;
        this.hide = hide;
        listener = transitionCallback;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    /**
     * The host state is reset even after a cancel, since Animator calls onAnimationEnd after
     * onAnimationCancel.
     */
    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        BottomSheetBehavior2.setAnimState(host, 0);
        BottomSheetBehavior2.setCurrentAnimator(host, null);
        // A cancelled animation skips both the final visibility change and the callback.
        if (cancelled) {
            return;
        }
        // 8 is GONE and 4 is INVISIBLE, so the view keeps its layout space unless hiding.
        host.targetView.setVisibilityInternal(this.hide ? 8 : 4, this.hide);
        BottomSheetBehavior2.TransitionCallback transitionCallback = this.listener;
        if (transitionCallback != null) {
            transitionCallback.onTransitionEnd();
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        // Makes the view visible (0) first, so it is shown while the animation plays.
        host.targetView.setVisibilityInternal(0, this.hide);
        BottomSheetBehavior2.setAnimState(host, 1);
        BottomSheetBehavior2.setCurrentAnimator(host, animator);
        // Cleared so a listener reused for another run does not carry over an earlier cancel.
        cancelled = false;
    }
}
