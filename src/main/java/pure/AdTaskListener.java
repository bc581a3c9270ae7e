package pure;

/** A listener of the ad tasks' stages. */
public interface AdTaskListener extends TaskListener<TaskStage> {
}
