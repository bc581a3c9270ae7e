/*
 * Builds the bubble as a TextView inside a focusable PopupWindow placed relative to the target
 * view, and clears the window reference whenever it closes.
 */
package pure;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.humphleo.pure.browser2.R;

/** The download tutorial's bubble, shown above its button; a tap or back closes it. */
public class TutorialHelper {
    /**
     * Null when no bubble exists, and hide always resets it to null.
     */
    public PopupWindow window;

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void show(Activity activity, View target) {
        // Closing any earlier bubble first keeps at most one window per helper.
        hide(activity);
        TextView text = new TextView(activity);
        text.setText(R.string.browser_tutorial);
        int pad = DisplayUtils.dpToPx(activity, 12);
        text.setPadding(pad, pad, pad, pad);
        text.setOnClickListener(v -> hide(activity));
        // The last argument makes the popup focusable, so it receives the back key and closes on
        // it.
        window = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is set so that touches outside the popup can dismiss it.
        window.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.aq)));
        window.setOutsideTouchable(true);
        // A drop-down sits below its target, so shifting it up by twice the target's height puts
        // the bubble's top one target height above the target; a 48 px target gives an offset of
        // -96.
        window.showAsDropDown(target, 0, -2 * target.getHeight());
    }

    public void hide(Activity activity) {
        if (isShowing()) {
            window.dismiss();
        }
        // Cleared even when the window was already dismissed by other means, so isShowing then
        // reports false.
        window = null;
    }
}
