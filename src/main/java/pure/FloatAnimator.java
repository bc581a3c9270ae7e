/*
 * Holds a mutable float that setValue overwrites, plus a listener type that is called with the
 * Animation that has ended.
 */
package pure;

/** Holds an animation's current value; listeners hear when the animation ends. */
public class FloatAnimator {
    public interface Listener {
        void onAnimationEnd(Animation animation);
    }

    public float value;

    public void setValue(float value) {
        this.value = value;
    }
}
