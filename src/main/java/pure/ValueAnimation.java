package pure;

import java.util.List;

/** Gives the value of keyframes at a frame. */
public abstract class ValueAnimation<K, A> {
    public final List<Keyframe<K>> keyframes;
    public float frame;

    public ValueAnimation(List<Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void setFrame(float frame) {
        this.frame = frame;
    }

    /** The last keyframe starting at or before the frame, at the frame's progress through it. */
    public A getValue() {
        Keyframe<K> keyframe = keyframes.get(0);
        for (Keyframe<K> k : keyframes) {
            if (frame >= k.startFrame) {
                keyframe = k;
            }
        }
        float span = keyframe.endFrame - keyframe.startFrame;
        float progress = span <= 0 ? 1f : Math.max(0f, Math.min(1f, (frame - keyframe.startFrame) / span));
        return getValue(keyframe, progress);
    }

    public abstract A getValue(Keyframe<K> keyframe, float progress);
}
