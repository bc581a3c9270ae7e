package pure;

/** An animation's timeline: the frames it spans and how many play per second. */
public class Animation {
    public final float startFrame;
    public final float endFrame;
    public final float frameRate;

    public Animation(float startFrame, float endFrame, float frameRate) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.frameRate = frameRate;
    }
}
