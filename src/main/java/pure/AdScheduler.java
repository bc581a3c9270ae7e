package pure;

/** Times the ad pipeline's delayed work. */
public interface AdScheduler {
}
