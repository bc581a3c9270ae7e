/*
 * Holds one animated segment: the value at its start and end frames, with all four fields left
 * public and mutable.
 */
package pure;

/** A value that moves from startValue to endValue between startFrame and endFrame. */
public class Keyframe<T> {
    public T startValue;
    public T endValue;
    public float startFrame;
    public float endFrame;

    public Keyframe(T startValue, T endValue, float startFrame, float endFrame) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
