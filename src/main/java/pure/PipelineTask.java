package pure;

/** A task of the ad pipeline: at stage S, giving R. */
public class PipelineTask<S, R> {
}
