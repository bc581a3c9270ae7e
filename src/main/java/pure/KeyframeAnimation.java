/*
 * Gives KeyframedValue implementations a shared, fixed keyframe list; building the animation is
 * left to subclasses.
 */
package pure;

import java.util.List;

/** A KeyframedValue that holds its keyframes. */
public abstract class KeyframeAnimation<K, A> implements KeyframedValue<K, A> {
    public final List<Keyframe<K>> keyframes;

    public KeyframeAnimation(List<Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }
}
