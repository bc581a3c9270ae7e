package pure;

/** Tells the ad listeners of the pipeline's events. */
public interface AdEventEmitter {
}
