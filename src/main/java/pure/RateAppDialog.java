/*
 * Builds the rating dialog's view in code, without a layout file. panel makes a padded vertical
 * body with a message above a button, which other home dialogs reuse, and onCreateView adds a
 * cancel button below it.
 */
package pure;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.humphleo.pure.browser2.R;

/** Asks for a rating: rate opens the app's page in the store, cancel closes it. */
public class RateAppDialog extends BaseFragment<MainController> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast holds because panel always builds a LinearLayout. The button starts the store's
        // details page for this app's own package name, then closes the dialog.
        LinearLayout layout = (LinearLayout) panel(getContext(), R.string.home_rate_message, R.string.home_rate_now, v -> {
            Context context = v.getContext();
            ActivityLauncher.start(context, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
            dismiss();
        });
        // Added after panel's button, so cancel sits below rate.
        Button later = new Button(getContext());
        later.setText(android.R.string.cancel);
        later.setOnClickListener(v -> dismiss());
        layout.addView(later);
        return layout;
    }

    /** A message above one button: the body of the home screen's small dialogs. */
    static View panel(Context context, int message, int button, View.OnClickListener action) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 20 dp of padding on every side, converted to pixels for the screen's density.
        int pad = DisplayUtils.dpToPx(context, 20f);
        layout.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        // message and button are string resource ids, not text.
        text.setText(message);
        layout.addView(text);
        Button ok = new Button(context);
        ok.setText(button);
        ok.setOnClickListener(action);
        layout.addView(ok);
        return layout;
    }
}
