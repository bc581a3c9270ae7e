/*
 * A fragment with a message and two buttons, built in code, for the prompt shown at the main
 * screen's root. Share opens the system share sheet, tells the app through a message and closes
 * the prompt. Exit closes the prompt and finishes the activity only when the client's onExit(true)
 * agrees.
 */
package pure;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.humphleo.pure.browser2.R;

/** The prompt shown on back at the main screen's root: share the app, or leave. */
public class ShareFragment extends BaseFragment<ModelHolder> {
    public Button shareButton;
    public Button exitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Turns 16 dp into pixels; at density 2.0 the padding is 32 px on every side.
        int pad = Math.round(16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView messageView = new TextView(getContext());
        messageView.setText(R.string.share_prompt);
        shareButton = new Button(getContext());
        shareButton.setText(R.string.share_action);
        exitButton = new Button(getContext());
        exitButton.setText(R.string.share_exit);
        root.addView(messageView);
        root.addView(shareButton);
        root.addView(exitButton);
        shareButton.setOnClickListener(v -> share());
        exitButton.setOnClickListener(v -> {
            // The activity is read before dismiss, so the finish below does not depend on the
            // fragment's state after it is closed.
            BaseActivity activity = getActivity();
            dismiss();
            // A false answer from onExit keeps the activity open, even though the prompt is
            // already gone.
            if (activity != null && client.onExit(true)) activity.finish();
        });
        return root;
    }

    /** Opens the system share sheet with the app's store link and tells the app (R.id.k0). */
    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The shared text is share_text followed by a store page address built from this app's
        // package name.
        send.putExtra(Intent.EXTRA_TEXT, getContext().getString(R.string.share_text)
                + " https://play.google.com/store/apps/details?id=" + getContext().getPackageName());
        // Wrapped in a chooser, so the user picks the app that receives the text.
        ActivityLauncher.start(getContext(), Intent.createChooser(send, getContext().getString(R.string.share_action)));
        // The message carries "exit_dialog" with what R.id.k0 and is sent after the share sheet is
        // started.
        client.sendMessage(Message.obtain(null, R.id.k0, "exit_dialog"));
        dismiss();
    }
}
