/*
 * Handles the dialog's positive button by marking a pending overlay check on the presenter and
 * then leaving for the system overlay-permission settings.
 */
package pure;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * "Allow" of the sniff screen's permission dialog: opens the system page that lets the app show
 * over other apps; the screen checks the permission again when it resumes.
 */
public class LoginClickListener implements DialogInterface.OnClickListener {
    public final SniffPresenter presenter;

    public LoginClickListener(SniffPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is set before the screen is left, so it is already there when the presenter
        // resumes.
        SniffPresenter.setPendingOverlayCheck(presenter, true);
        dialog.dismiss();
        // The package URI opens this app's own entry instead of the full list.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + presenter.getContext().getPackageName()));
        presenter.getContext().startActivity(intent);
    }
}
