/*
 * An activity that shows the sniff screen: a status line, a guide line that stays hidden until
 * asked for, a placement frame, a scrolling list of found sources and a sniff panel. Lifecycle
 * calls, messages and activity results are all passed on to a SniffPresenter. The presenter calls
 * back through the SniffView methods here, such as update and showSources, and those methods
 * redraw the views. The presenter must be created after setContentView, so that its first calls
 * find the views already built.
 */
package pure;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.humphleo.pure.browser2.R;

import java.util.ArrayList;

/**
 * The sniff screen: finds the videos of a shared, copied or given link (the IntentKeys.URL extra)
 * and lists them; a tap plays one, its Download button downloads it. SniffPresenter runs it.
 */
public class SniffActivity extends BaseActivity<MainController> implements SniffView {
    public SniffPresenter presenter;
    public TextView status;
    public TextView guide;
    public FrameLayout placement;
    public LinearLayout list;
    /**
     * The sources that are shown; renderSources rebuilds the list from this field alone.
     */
    public ArrayList<ObjectValue> sources = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = DisplayUtils.dpToPx(this, 16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        status.setPadding(pad, pad, pad, pad);
        status.setText(R.string.sniff_hint);
        root.addView(status);
        guide = new TextView(this);
        guide.setPadding(pad, 0, pad, pad);
        guide.setVisibility(View.GONE);
        root.addView(guide);
        placement = new FrameLayout(this);
        root.addView(placement);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        // Height 0 with weight 1 makes the scroll list take the height left over by the other
        // views.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // The panel stays at the bottom, below the list.
        root.addView(new SniffPanelView(this, 4));
        setContentView(root);

        presenter = new SniffPresenter(this);
        // The start intent goes through handleIntent first; a URL extra is then loaded on top of
        // it.
        presenter.handleIntent();
        loadGivenUrl(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent stores the new intent, so later getIntent calls see it and not the one that
        // started the activity.
        setIntent(intent);
        presenter.handleShareIntent(intent);
        loadGivenUrl(intent);
    }

    public void loadGivenUrl(Intent intent) {
        String url = intent.getStringExtra(IntentKeys.URL);
        // Only strings that begin with "http" are loaded, which covers https; other values and a
        // missing extra are ignored.
        if (url != null && url.startsWith("http")) {
            presenter.loadUrl(url);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is told the screen is shown after super.onStart, and told it is hidden
        // before super.onStop.
        presenter.onShow();
    }

    @Override
    public void onActivityResume() {
        // The resume hook first restarts sniffing, then lets the presenter refresh if it needs to.
        presenter.resumeSniffing();
        presenter.refreshIfNeeded();
    }

    @Override
    public void onStop() {
        presenter.onHide();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The sniff task is released before the activity is torn down.
        presenter.releaseSniffTask();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleMessage(Message msg) {
        // The base class handles the message first, then the presenter gets the same message.
        super.handleMessage(msg);
        presenter.handleMessage(msg);
    }

    @Override
    public void update(int state, Object obj) {
        switch (state) {
            case STATE_SNIFFING:
                // A new sniff empties the old list before the status shows the presenter's current
                // URL.
                sources.clear();
                renderSources();
                status.setText(getString(R.string.sniff_running) + "\n" + presenter.getUrl());
                break;
            case STATE_FOUND:
                // A find only changes the status line; the list itself changes when showSources is
                // called.
                status.setText(getString(R.string.sniff_found) + "\n" + ((ObjectValue) obj).getTitle());
                break;
            case STATE_DONE:
                // The "none found" text replaces the status only when no sources were shown.
                if (sources.isEmpty()) {
                    status.setText(R.string.sniff_none);
                }
                break;
            case STATE_PLACEMENT:
                showPlacement(Placement.SNIFF);
                break;
            case STATE_GUIDE:
                // obj goes through String.valueOf, so a null shows as "null"; the guide stays
                // visible from then on.
                guide.setText(String.valueOf(obj));
                guide.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void showPlacement(Placement which) {
        View view = which.getView();
        // The frame is emptied first, and a placement with no view leaves it empty.
        placement.removeAllViews();
        if (view != null) {
            placement.addView(view);
        }
    }

    @Override
    public void refresh() {
        renderSources();
    }

    @Override
    public void reset() {
        // Unlike clear, this keeps the sources and draws them again.
        placement.removeAllViews();
        renderSources();
    }

    @Override
    public void clear() {
        // Unlike reset, the list is not drawn again, so it stays empty until showSources or
        // refresh.
        sources.clear();
        list.removeAllViews();
        placement.removeAllViews();
    }

    @Override
    public void showSources(ArrayList<ObjectValue> found) {
        // The found list is copied into sources, so later changes to the caller's list do not show
        // here.
        sources.clear();
        sources.addAll(found);
        renderSources();
    }

    /** One row a source: its title (a tap plays it) and a Download button, or the download's state. */
    public void renderSources() {
        list.removeAllViews();
        int pad = DisplayUtils.dpToPx(this, 12);
        for (ObjectValue source : sources) {
            LinearLayout row = new LinearLayout(this);
            TextView title = new TextView(this);
            title.setPadding(pad, pad, pad, pad);
            // A null or empty title falls back to the source's URL.
            title.setText(source.getTitle() == null || source.getTitle().isEmpty() ? source.getUrl() : source.getTitle());
            // A tap on the title sends the presenter a message with what R.id.m_ and the source as
            // obj.
            title.setOnClickListener(v -> presenter.handleMessage(Message.obtain(null, R.id.m_, source)));
            row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView download = new TextView(this);
            download.setPadding(pad, pad, pad, pad);
            download.setBackgroundResource(R.color.aq);
            // The download store is looked up by URL, so a source that is already downloading or
            // downloaded shows the in-downloads text and has no click action.
            DownloadItem item = controller.getDownloadStore().findByUrl(source.getUrl());
            if (item == null) {
                download.setText(R.string.sniff_download);
                // The button sends the presenter a message with what R.id.ma and the source as
                // obj.
                download.setOnClickListener(v -> presenter.handleMessage(Message.obtain(null, R.id.ma, source)));
            } else {
                download.setText(R.string.sniff_in_downloads);
            }
            row.addView(download);
            list.addView(row);
        }
    }

    @Override
    public void showDownloadInfo() {
        showPlacement(Placement.DOWNLOAD_INFO);
    }

    @Override
    public void addDownloadTask(ObjectValue source) {
        // The download is tagged with the page the source came from, then a toast confirms that it
        // started.
        controller.requestDownload(source, new BusinessInfo(source.pageUrl));
        ToastUtils.show(this, getString(R.string.sniff_download_started));
    }

    @Override
    public void onItemClick(ObjectValue source) {
        Intent intent = new Intent(this, ActivityRegistry.videoActivity());
        intent.setDataAndType(Uri.parse(source.getUrl()), "video/*");
        ActivityLauncher.start(this, intent);
    }
}
