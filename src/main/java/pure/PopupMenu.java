/*
 * Builds the menu as a scrolling vertical list inside a focusable popup, and rebuilds every row
 * from scratch whenever the records or the state change. render is the only drawing path: first
 * the placement view if there is one, then the reload and bookmark rows, then either a no-videos
 * row or one download row per record. Each row's tap closes the popup before it sends a message or
 * starts a download.
 */
package pure;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.humphleo.pure.browser2.R;

import java.util.ArrayList;

/**
 * The browser's menu: reload, add a bookmark, and the videos found on the page (a tap downloads
 * one). Its state says what the top of the menu shows.
 */
public class PopupMenu {
    /**
     * The download-info placement is loaded: its view shows at the top. The browser's other
     * states (11 items set, 12 page changed, 15 sniffing ended) draw the list alone.
     */
    public static final int STATE_INFO = 10;

    public final Activity activity;
    public final PopupWindow window;
    public final LinearLayout content;
    /**
     * Rows appear in insertion order. addRecord keeps entries unique by equals.
     */
    public final ArrayList<ObjectValue> records = new ArrayList<>();
    /**
     * Only STATE_INFO changes what render draws.
     */
    public int state;

    public PopupMenu(Activity activity) {
        this.activity = activity;
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(content);
        // The width is 260 dp converted to pixels, and the height wraps the content. The final
        // true makes the popup focusable, so it takes touches and key events.
        window = new PopupWindow(scroll, DisplayUtils.dpToPx(activity, 260), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set together with outside-touchable, so a touch outside the
        // popup dismisses it.
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        // The first render draws the fixed rows before any records arrive.
        render();
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void showAt(View anchor) {
        window.showAsDropDown(anchor);
    }

    public void closeMenu() {
        window.dismiss();
    }

    public void setItems(ArrayList<ObjectValue> items) {
        // The elements are copied into the menu's own list, so later changes to the caller's list
        // do not reach the menu.
        records.clear();
        records.addAll(items);
        render();
    }

    public void addRecord(ObjectValue record) {
        // contains uses ObjectValue.equals. A duplicate is skipped, but render still runs.
        if (!records.contains(record)) {
            records.add(record);
        }
        render();
    }

    public void removeRecord(ObjectValue record) {
        records.remove(record);
        render();
    }

    public void setState(int state) {
        this.state = state;
        render();
    }

    public void render() {
        // Everything is rebuilt on each render, so rows never repeat across renders.
        content.removeAllViews();
        if (state == STATE_INFO) {
            // getView returns null while the placement's content is not ready, and then only the
            // list is drawn.
            View info = Placement.DOWNLOAD_INFO.getView();
            if (info != null) {
                content.addView(info);
            }
        }
        addRow(activity.getString(R.string.browser_reload), v -> {
            closeMenu();
            ModelHolder.getInstance().sendMessage(R.id.browser_reload);
        });
        addRow(activity.getString(R.string.browser_bookmark), v -> {
            closeMenu();
            ModelHolder.getInstance().sendMessage(R.id.ly);
        });
        if (records.isEmpty()) {
            // A null listener leaves this row without a click action.
            addRow(activity.getString(R.string.browser_no_videos), null);
        }
        for (ObjectValue record : records) {
            // A null or empty title falls back to the URL.
            String title = record.getTitle() != null && !record.getTitle().isEmpty() ? record.getTitle() : record.getUrl();
            addRow(activity.getString(R.string.sniff_download) + ": " + title, v -> {
                closeMenu();
                MainController app = (MainController) ModelHolder.getInstance();
                // Each row captures its own record, and that record's page URL goes along in the
                // BusinessInfo.
                app.requestDownload(record, new BusinessInfo(record.pageUrl));
            });
        }
    }

    private void addRow(String text, View.OnClickListener listener) {
        TextView row = new TextView(activity);
        row.setText(text);
        // The padding is 12 dp on every side.
        int pad = DisplayUtils.dpToPx(activity, 12);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(listener);
        content.addView(row);
    }
}
