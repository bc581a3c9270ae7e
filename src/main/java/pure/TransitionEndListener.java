package pure;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Tracks one hide animation of the target view and records it on the host while it runs.
 */
public class TransitionEndListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final BottomSheetBehavior2 host;
    public final boolean fromUser;
    public final BottomSheetBehavior2.TransitionCallback listener;

    public TransitionEndListener(BottomSheetBehavior2 bottomSheetBehavior, boolean fromUser, BottomSheetBehavior2.TransitionCallback transitionCallback) {
        host = bottomSheetBehavior;
        this.fromUser = fromUser;
        listener = transitionCallback;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    /**
     * The host state is reset even after a cancel, since Animator calls onAnimationEnd after
     * onAnimationCancel.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        BottomSheetBehavior2.setAnimState(host, 0);
        BottomSheetBehavior2.setCurrentAnimator(host, null);
        // A cancelled animation skips both the final visibility change and the callback.
        if (cancelled) {
            return;
        }
        // The view keeps its layout space unless the user hid it.
        host.targetView.setVisibilityInternal(this.fromUser ? View.GONE : View.INVISIBLE, this.fromUser);
        if (listener != null) {
            listener.onTransitionEnd();
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Makes the view visible first, so it is shown while the animation plays.
        host.targetView.setVisibilityInternal(View.VISIBLE, this.fromUser);
        BottomSheetBehavior2.setAnimState(host, 1);
        BottomSheetBehavior2.setCurrentAnimator(host, animator);
        // Cleared so a listener reused for another run does not carry over an earlier cancel.
        cancelled = false;
    }
}
