/*
 * A keyframe animation of points. Its animation interpolates x and y linearly between each
 * keyframe's start and end values.
 */
package pure;

import android.graphics.PointF;

import java.util.List;

/** A keyframed point, moving in a straight line within each keyframe. */
public class PointValue extends KeyframeAnimation<PointF, PointF> {
    public PointValue(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public ValueAnimation<PointF, PointF> createAnimation() {
        return new ValueAnimation<PointF, PointF>(keyframes) {
            @Override
            public PointF getValue(Keyframe<PointF> k, float progress) {
                // Each axis is interpolated linearly: start (0,0) and end (10,20) at progress 0.25
                // give (2.5,5). A new PointF is made on each call.
                return new PointF(k.startValue.x + progress * (k.endValue.x - k.startValue.x),
                        k.startValue.y + progress * (k.endValue.y - k.startValue.y));
            }
        };
    }
}
