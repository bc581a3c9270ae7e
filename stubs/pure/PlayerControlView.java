// Stand-in for the player engine's control view (not served): only its visibility callback, which
// PlayerView calls when it shows or hides its controls.
package pure;

/**
 * Only holds the listener here; the real class is a view.
 */
public final class PlayerControlView {
    private PlayerControlView() {
    }

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
