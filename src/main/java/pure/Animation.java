/*
 * Immutable once built. The constructor accepts any two frame values, in either order.
 */
package pure;

/** An animation's timeline: the frames it spans. */
public class Animation {
    public final float startFrame;
    public final float endFrame;

    public Animation(float startFrame, float endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
