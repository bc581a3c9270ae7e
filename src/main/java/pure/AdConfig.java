package pure;

/** Settings of the ad pipeline. */
public interface AdConfig {
}
