// Stand-in for the player engine's PlayerView (not served): the surface the engine draws on, here
// a black frame. It shows its controls when given a player and on a tap, hides them after a
// while, and tells its visibility listener of each change.
package pure;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public static final long CONTROLLER_TIMEOUT_MS = 5000;

    public VideoPlayer player;
    public boolean useController = true;
    /**
     * Only tracks state here: no controls are drawn, unlike the real view's control bar.
     */
    public boolean controllerVisible;
    private PlayerControlView.VisibilityListener visibilityListener;
    private final Runnable hideAction = this::hideController;

    public PlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayer(VideoPlayer player) {
        // Only stores the player; the real view also attaches its video surface and hands the
        // player to its controls.
        this.player = player;
        if (useController) {
            showController();
        }
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) {
            hideController();
        }
    }

    public void showController() {
        removeCallbacks(hideAction);
        postDelayed(hideAction, CONTROLLER_TIMEOUT_MS);
        setControllerVisible(true);
    }

    public void hideController() {
        removeCallbacks(hideAction);
        setControllerVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!useController || player == null || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (controllerVisible) {
            hideController();
        } else {
            showController();
        }
        return true;
    }

    private void setControllerVisible(boolean visible) {
        if (controllerVisible != visible) {
            controllerVisible = visible;
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
