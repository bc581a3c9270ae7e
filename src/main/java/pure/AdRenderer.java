package pure;

/** Turns a loaded ad response into the ad T. */
public interface AdRenderer<T> {
}
