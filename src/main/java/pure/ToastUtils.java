/*
 * Static helpers that show short toasts.
 */
package pure;

import android.content.Context;
import android.widget.Toast;

import com.humphleo.pure.browser2.R;

/** Short toasts; the one-argument form shows on the running app. */
public class ToastUtils {

    public static void show(Context context, CharSequence text) {
        // Uses the application context, so the toast doesn't hold on to an activity.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(CharSequence text) {
        // Takes the context from ModelHolder.getInstance, so it can be used without one.
        show(ModelHolder.getInstance(), text);
    }

    /** A failure reported only by its numeric code. */
    public static void showCode(Context context, int code) {
        // The code fills the toast_code resource's format argument; 404 shows that string with 404
        // in it.
        show(context, context.getString(R.string.toast_code, code));
    }
}
