/*
 * A callback run when a visibility changes.
 */
package pure;

public interface VisibilityHandler {
    void onVisibilityChanged();
}
