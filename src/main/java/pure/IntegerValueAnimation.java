/*
 * Animates integers by interpolating linearly between a keyframe's start and end values.
 */
package pure;

import java.util.List;

public class IntegerValueAnimation extends ValueAnimation<Integer, Integer> {
    public IntegerValueAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public Integer getValue(Keyframe<Integer> keyframe, float progress) {
        int start = keyframe.startValue;
        // The cast truncates toward zero: from 0 to 10 at progress 0.25 gives 2.5, which becomes
        // 2, and from 0 to -10 it gives -2.
        return (int) (start + progress * (keyframe.endValue - start));
    }
}
