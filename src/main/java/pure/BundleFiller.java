/*
 * The target is passed as a plain Object, so each implementation has to cast it to the kind it
 * expects.
 */
package pure;

/** Adds its values to a request's Bundle (or JSONObject). */
public interface BundleFiller {
    void fill(Object target);
}
