/*
 * Builds its whole layout in code: a padded vertical column with a bold title and the message,
 * then a row with cancel before OK, both labelled from platform strings. The setters only change
 * text or attach listeners. The buttons have no default action, so a button without a listener
 * neither acts nor dismisses the dialog.
 */
package pure;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A question under its title, with a confirm and a cancel button, each running its action. */
public class ConfirmDialog extends Dialog {
    public final TextView title;
    public final TextView message;
    public final Button positive;
    public final Button negative;

    public ConfirmDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 20 dp is converted to pixels for the current density and used on all four sides.
        int pad = DisplayUtils.dpToPx(context, 20f);
        layout.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        layout.addView(title);
        message = new TextView(context);
        layout.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        negative = new Button(context);
        negative.setText(android.R.string.cancel);
        positive = new Button(context);
        positive.setText(android.R.string.ok);
        buttons.addView(negative);
        buttons.addView(positive);
        layout.addView(buttons);
        setContentView(layout);
    }

    /**
     * The override never calls super, so the text goes into the layout's own title view and not
     * into the window title.
     */
    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
    }

    /**
     * The listener has to dismiss the dialog itself if the dialog should close.
     */
    public void setPositiveAction(View.OnClickListener action) {
        positive.setOnClickListener(action);
    }

    public void setNegativeAction(View.OnClickListener action) {
        negative.setOnClickListener(action);
    }
}
