package pure;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/** Plays an Animation: its value runs over the frames, and listeners hear when it ends. */
public class FloatAnimator {
    public interface Listener {
        void onAnimationEnd(Animation animation);
    }

    public final Animation animation;
    public final List<Listener> listeners = new ArrayList<>();
    /** The current frame. */
    public float value;

    public FloatAnimator(Animation animation) {
        this.animation = animation;
        this.value = animation.startFrame;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setValue(float value) {
        this.value = value;
    }

    /** Runs from the start frame to the end frame at the animation's frame rate. */
    public ValueAnimator play() {
        ValueAnimator animator = ValueAnimator.ofFloat(animation.startFrame, animation.endFrame);
        animator.setDuration((long) ((animation.endFrame - animation.startFrame) * 1000 / animation.frameRate));
        animator.addUpdateListener(a -> setValue((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                for (Listener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationEnd(animation);
                }
            }
        });
        animator.start();
        return animator;
    }
}
