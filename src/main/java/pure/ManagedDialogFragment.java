/*
 * A DialogFragment that shows a Dialog built elsewhere. newInstance rejects a null dialog, removes
 * the dialog's own cancel and dismiss listeners, and stores an optional cancel listener that
 * onCancel forwards to. An instance created without newInstance holds no dialog, so it turns off
 * dialog showing and returns null from onCreateDialog.
 */
package pure;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

public class ManagedDialogFragment extends DialogFragment {

    public Dialog dialog = null;

    public DialogInterface.OnCancelListener cancelListener = null;

    public static ManagedDialogFragment newInstance(final Dialog dialog,
                                                    final DialogInterface.OnCancelListener cancelListener) {
        final ManagedDialogFragment instance = new ManagedDialogFragment();
        Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        // After these listeners are removed, cancel events reach callers only through the
        // fragment's onCancel and the stored listener.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        instance.dialog = dialog;
        if (cancelListener != null) {
            instance.cancelListener = cancelListener;
        }
        return instance;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener cancelListener = this.cancelListener;
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {
        // With no dialog, for example an instance built by the default constructor, showsDialog is
        // switched off so the fragment does not try to display a null dialog.
        if (dialog == null) {
            setShowsDialog(false);
        }
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
