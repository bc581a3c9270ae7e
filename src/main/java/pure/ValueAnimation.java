/*
 * Holds a keyframe list for subclasses, which define how a value is computed inside one keyframe.
 */
package pure;

import java.util.List;

/** Gives the value of keyframes: a keyframe's value at a progress through it, from 0 to 1. */
public abstract class ValueAnimation<K, A> {
    public final List<Keyframe<K>> keyframes;

    public ValueAnimation(List<Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract A getValue(Keyframe<K> keyframe, float progress);
}
