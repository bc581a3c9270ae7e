/*
 * Adapter that forwards visibility changes to a VisibilityHandler; the visible flag is dropped
 * because the handler's method takes no argument.
 */
package pure;

public final class VisibilityListener2 implements Listener {
    public final VisibilityHandler callback;

    public VisibilityListener2(VisibilityHandler handler) {
        callback = handler;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        callback.onVisibilityChanged();
    }
}
