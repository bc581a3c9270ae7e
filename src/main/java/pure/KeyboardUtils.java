/*
 * Hides the soft keyboard for a view's window, and can also take focus away from whichever view
 * holds it in an activity.
 */
package pure;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void hide(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no input service or no view there is no window token to pass, so nothing happens.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Drops the focus of the activity's focused view and hides the keyboard it had opened. */
    public static void clearFocus(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            hide(activity, focused);
            focused.clearFocus();
        }
    }
}
