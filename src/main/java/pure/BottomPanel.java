/*
 * Wraps the panel view and moves it with translationY: STATE_EXPANDED puts it at 0, and every
 * other state shifts it down by its own height.
 */
package pure;

import android.view.View;

/**
 * The ad panel at the bottom of home, with bottom sheet states: 0 is "not placed yet", 3 is
 * expanded (shown fully); any other state keeps it slid down out of sight.
 */
public class BottomPanel {
    public static final int STATE_EXPANDED = 3;

    public final View view;
    public int state;

    public BottomPanel(View view) {
        this.view = view;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // getHeight is 0 before layout, so a non-expanded state set then does not move the view.
        view.setTranslationY(state == STATE_EXPANDED ? 0f : view.getHeight());
    }

    public void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }
}
