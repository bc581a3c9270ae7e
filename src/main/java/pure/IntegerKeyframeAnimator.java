/*
 * Keyframe animation over Integer values; createAnimation wraps the stored keyframes in an
 * IntegerValueAnimation.
 */
package pure;

import java.util.List;

public class IntegerKeyframeAnimator extends KeyframeAnimation<Integer, Integer> {
    public IntegerKeyframeAnimator(List<Keyframe<Integer>> list) {
        super(list);
    }

    @Override
    public ValueAnimation<Integer, Integer> createAnimation() {
        return new IntegerValueAnimation(keyframes);
    }
}
