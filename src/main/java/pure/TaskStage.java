package pure;

/** The stage a task of the ad pipeline is at. */
public interface TaskStage {
}
