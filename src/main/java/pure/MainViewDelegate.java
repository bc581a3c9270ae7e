/*
 * Sets up the main activity's window once, when constructed: the keyboard input mode and a white
 * window background.
 */
package pure;

import android.graphics.Color;
import android.view.WindowManager;

/** The main screen's window: the keyboard resizes the content so the URL field stays visible. */
public class MainViewDelegate {
    public MainViewDelegate(MainActivity activity) {
        // STATE_HIDDEN keeps the keyboard closed when the window first appears.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Paints the decor view, so white shows wherever content does not cover it.
        activity.getWindow().getDecorView().setBackgroundColor(Color.WHITE);
    }
}
