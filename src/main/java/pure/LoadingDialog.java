/*
 * Builds its layout in code as a vertical stack of title, spinner and status text. bind and
 * setStatus update it in place, and a new dialog or a new job starts in the working state.
 */
package pure;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.humphleo.pure.browser2.R;

/** A small dialog for a running job: its title, then the job's status (6 working, 7 done, 8 failed). */
public class LoadingDialog extends Dialog {
    public static final int STATUS_WORKING = 6;
    public static final int STATUS_DONE = 7;
    public static final int STATUS_FAILED = 8;

    public final TextView title;
    public final TextView status;
    public final ProgressBar progress;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The 20 dp padding is converted to pixels for the screen's density.
        int pad = DisplayUtils.dpToPx(context, 20f);
        layout.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        progress = new ProgressBar(context);
        status = new TextView(context);
        layout.addView(title);
        layout.addView(progress);
        layout.addView(status);
        setContentView(layout);
        setStatus(STATUS_WORKING);
    }

    /** Shows the job's name, when it has one. */
    public void bind(Object job) {
        // A job that isn't a CharSequence clears the title instead of keeping the previous job's
        // name.
        title.setText(job instanceof CharSequence ? (CharSequence) job : "");
        setStatus(STATUS_WORKING);
    }

    /**
     * Only 6 shows the spinner. 7 and 8 pick their own texts, and any other code also shows the
     * loading text but without the spinner, so 9 gives a bare "loading".
     */
    public void setStatus(int code) {
        progress.setVisibility(code == STATUS_WORKING ? View.VISIBLE : View.GONE);
        status.setText(code == STATUS_DONE ? R.string.e_ : code == STATUS_FAILED ? R.string.dr : R.string.home_loading);
    }
}
