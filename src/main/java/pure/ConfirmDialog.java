package pure;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A question with a confirm and a cancel button, each running the action it is given. */
public class ConfirmDialog extends Dialog {
    public final TextView message;
    public final Button positive;
    public final Button negative;

    public ConfirmDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = DisplayUtils.dpToPx(context, 20f);
        layout.setPadding(pad, pad, pad, pad);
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

    public void setMessage(CharSequence text) {
        message.setText(text);
    }

    public void setPositiveAction(View.OnClickListener action) {
        positive.setOnClickListener(action);
    }

    public void setNegativeAction(View.OnClickListener action) {
        negative.setOnClickListener(action);
    }
}
