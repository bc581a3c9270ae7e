/*
 * Builds a panel of navigation buttons (videos, back, forward), a sniff button and two counted
 * rows from one layout, choosing which views show by the mode given at construction. Clicks either
 * send a Message through sendMessage, call into Sniffer, or pass through handleEvent, which in
 * mode 3 swaps the two rows' styling. refreshCounts reads the download and search stores from the
 * shared MainController and shows each count only when it is above zero. It runs when the view is
 * attached and on event 3.
 */
package pure;

import android.app.Activity;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.humphleo.pure.browser2.R;

import java.util.List;

public class SniffPanelView extends BaseView<MainController> implements View.OnClickListener {

    public TextView videosButton;
    public TextView sniffButton;
    public TextView backButton;
    public TextView forwardButton;
    public View rowOne;
    public View rowTwo;
    public TextView labelOne;
    public TextView labelTwo;
    public TextView countOne;
    public TextView countTwo;
    public int mode;
    public Activity activity;

    public SniffPanelView(Activity activity, int mode) {
        super(activity);
        this.activity = activity;
        setContentLayout(R.layout.b2);

        videosButton = findViewById(R.id.d7);
        sniffButton = findViewById(R.id.d8);
        backButton = findViewById(R.id.d3);
        forwardButton = findViewById(R.id.d6);
        rowOne = findViewById(R.id.d5);
        rowTwo = findViewById(R.id.d4);

        // Each count and label is looked up within its own row view rather than across the whole
        // panel.
        countOne = rowOne.findViewById(R.id.f8);
        countTwo = rowTwo.findViewById(R.id.f6);
        labelOne = rowOne.findViewById(R.id.f7);
        labelTwo = rowTwo.findViewById(R.id.f5);
        // Both rows are clickable as whole views; their ids d5 and d4 are the cases onClick uses
        // for stop and start sniffing.
        videosButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        rowTwo.setOnClickListener(this);
        rowOne.setOnClickListener(this);
        sniffButton.setOnClickListener(this);

        this.mode = mode;
        // Modes 1, 3 and 4 all hide the videos, back and forward buttons. Only mode 4 and the
        // default branch go on to change the sniff button and rows.
        if (mode == 1) {
            videosButton.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            forwardButton.setVisibility(View.GONE);
        } else if (mode == 3) {
            videosButton.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            forwardButton.setVisibility(View.GONE);
        } else if (mode == 4) {
            videosButton.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            forwardButton.setVisibility(View.GONE);

            // With sniffing enabled, mode 4 restyles the sniff button instead of hiding it, though
            // a click on it in mode 4 neither opens sniffing nor logs anything.
            if (!host.isSniffEnabled()) {
                sniffButton.setVisibility(View.GONE);
            } else {
                setTopDrawable(sniffButton, R.drawable.j8);
                sniffButton.setBackgroundResource(R.color.aq);
            }
            labelOne.setId(R.id.eu);
        } else {
            if (!host.isSniffEnabled()) {
                rowTwo.setVisibility(View.GONE);
                rowOne.setVisibility(View.GONE);
            }
            sniffButton.setVisibility(View.GONE);
            labelOne.setId(R.id.eu);
        }

        videosButton.setText(formatString(R.string.ci));
        backButton.setText(formatString(R.string.ce));
        forwardButton.setText(formatString(R.string.cg));
        labelOne.setText(formatString(R.string.ch));
        labelTwo.setText(formatString(R.string.cf));
        sniffButton.setText(formatString(R.string.ko));

    }

    public final String formatString(int resId, Object... args) {
        return StringFormatter.format(host, resId, args);
    }

    /**
     * Hides the badge for zero or negative counts but still sets its text, so a count of 0 leaves
     * a hidden view reading 0.
     */
    public final void setCountText(TextView textView, int count) {
        if (count > 0) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        textView.setText(String.valueOf(count));
    }

    /**
     * Only sets the enabled icon; passing false leaves the current icon in place rather than
     * restoring another one.
     */
    public void setBackIcon(boolean canGoBack) {
        if (canGoBack) {
            setTopDrawable(backButton, R.drawable.ip);
        }
    }

    public void setForwardIcon(boolean canGoForward) {
        if (canGoForward) {
            setTopDrawable(forwardButton, R.drawable.ir);
        }
    }

    /**
     * Sets the icon on videosButton, not on sniffButton.
     */
    public void setVideosIcon(boolean enabled) {
        if (enabled) {
            setTopDrawable(videosButton, R.drawable.iq);
        }
    }

    /** Changes the mode after creation; the buttons shown stay those of the starting mode. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Counts are recomputed each time the panel is attached, so they reflect the stores at
        // that moment.
        refreshCounts();
    }

    @Override
    public void onClick(View v) {
        // One Message is obtained for every click, but only the videos, back and forward cases
        // send it.
        Message msg = Message.obtain();
        switch (v.getId()) {
            case R.id.d7:
                msg.what = R.id.m1;
                sendMessage(msg);
                break;
            case R.id.d8:
                // In mode 3 the click opens sniffing, logs the event and then finishes the hosting
                // activity.
                if (mode != 4) {
                    Sniffer.openSniff(getContext());
                    Analytics.logEvent(host, Actions.CATEGORY, Actions.ACTION, "sniff_button");
                }
                if (mode == 3) {
                    activity.finish();
                }
                break;
            case R.id.d3:
                msg.what = R.id.lx;
                sendMessage(msg);
                break;
            case R.id.d4:
                // handleEvent(4) changes styling only in mode 3, and the host is sent message lw
                // only in mode 1; the sniff start itself happens in every mode.
                handleEvent(4);
                Sniffer.startSniff(getContext());
                if (mode == 1) {
                    host.sendMessage(R.id.lw);
                }
                break;
            case R.id.d5:
                handleEvent(5);
                Sniffer.stopSniff(getContext());
                if (mode == 1) {
                    host.sendMessage(R.id.lw);
                }
                break;
            case R.id.d6:
                msg.what = R.id.m0;
                sendMessage(msg);
                break;
        }
    }

    public void refreshCounts() {
        MainController controller = (MainController) ModelHolder.getInstance();
        CountSource downloadStore = controller.getDownloadStore();
        ListSource searchStore = controller.getSearchStore();
        // Adds waiting, downloading and paused downloads to the sizes of search-store lists 5 and
        // 6; for example, 1 waiting, 2 downloading, 0 paused and lists of 3 and 0 give a badge of
        // 6.
        int countWebpage = downloadStore.count(AdState.WAITING.code) + downloadStore.count(AdState.DOWNLOADING.code)
                + downloadStore.count(AdState.PAUSED.code);
        countWebpage += searchStore.list(5).size() + searchStore.list(6).size();
        setCountText(countOne, countWebpage);

        List<Item2> infos = downloadStore.items(AdState.FINISHED.code);
        // With four finished items, one of whose ids ItemFilter matches, the second badge shows 3.
        int newDownloadCount = 0;
        // Counts only finished items whose id ItemFilter does not match.
        for (Item2 info : infos) {
            if (!ItemFilter.matches(info.getId())) {
                newDownloadCount++;
            }
        }
        setCountText(countTwo, newDownloadCount);
    }

    public final void setTopDrawable(TextView textView, int resId) {
        // Puts the drawable above the text and clears the left, right and bottom slots, since 0
        // means no drawable for a side.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    // 3 refreshes the counts, 4 and 5 restyle the two rows in mode 3.
    @Override
    public void handleEvent(int index) {
        switch (index) {
            case 5:
                if (mode == 3) {
                    // Event 5 (row one tapped, sniffing stopped) gives row one the aq color and
                    // row two the ai drawable; event 4 reverses the backgrounds and uses the other
                    // pair of label icons.
                    rowOne.setBackgroundResource(R.color.aq);
                    rowTwo.setBackgroundResource(R.drawable.ai);
                    setTopDrawable(labelOne, R.drawable.im);
                    setTopDrawable(labelTwo, R.drawable.in);
                    labelOne.setTextColor(Color.BLACK);
                    labelTwo.setTextColor(Color.BLACK);
                }
                break;
            case 4:
                if (mode == 3) {
                    rowOne.setBackgroundResource(R.drawable.ai);
                    rowTwo.setBackgroundResource(R.color.aq);
                    setTopDrawable(labelOne, R.drawable.il);
                    setTopDrawable(labelTwo, R.drawable.io);
                    labelOne.setTextColor(Color.BLACK);
                    labelTwo.setTextColor(Color.BLACK);
                }
                break;
            // Same sniff handling as the d8 click, reached when that id is passed in as the event
            // index.
            case R.id.d8:
                if (mode != 4) {
                    Sniffer.openSniff(getContext());
                    Analytics.logEvent(host, Actions.CATEGORY, Actions.ACTION, "sniff_button");
                }
                if (mode == 3) {
                    activity.finish();
                }
                break;
            case 3:
                refreshCounts();
                break;
        }
    }
}
