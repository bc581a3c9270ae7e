/*
 * A callback that receives a boolean visibility change.
 */
package pure;

/** Told when the ad's visibility changes. */
public interface Listener {
    void onVisibilityChanged(boolean visible);
}
