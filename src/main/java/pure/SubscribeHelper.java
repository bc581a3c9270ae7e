/*
 * Holds at most one upgrade dialog at a time. Its positive button starts the subscribe activity
 * named by ActivityRegistry, and Cancel only closes the dialog.
 */
package pure;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.humphleo.pure.browser2.R;

/** The dialog that offers the upgrade screen. */
public class SubscribeHelper {
    public AlertDialog dialog;

    public void show(Activity activity) {
        // Closes any earlier dialog first, so repeated calls never stack dialogs.
        dismiss();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.k3)
                .setMessage(R.string.home_subscribe_message)
                .setPositiveButton(R.string.home_upgrade,
                        (d, which) -> activity.startActivity(new Intent(activity, ActivityRegistry.subscribeActivity())))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Safe to call when nothing is showing. It clears the field so a second call does nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
