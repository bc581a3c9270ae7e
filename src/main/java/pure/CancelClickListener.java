/*
 * On a click it turns the presenter's pending flag off through a static setter and then dismisses
 * the dialog. which is ignored, so any button wired to this listener acts the same.
 */
package pure;

import android.content.DialogInterface;

/** "Cancel" of the sniff screen's permission dialog: nothing is checked on resume. */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public final SniffPresenter presenter;

    public CancelClickListener(SniffPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SniffPresenter.setPendingOverlayCheck(presenter, false);
        dialog.dismiss();
    }
}
