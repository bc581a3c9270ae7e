/*
 * Follows a link shared into SniffActivity. The presenter's sniff task loads the link in a web
 * view, the JavaScript bridge reports two media, and the list shows one row for each. It then
 * checks three cases: the same link again keeps the task, a different clipboard link after resume
 * replaces the task and tears down the old one, and after releaseSniffTask a load creates a new
 * task.
 */
package pure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.humphleo.pure.browser2.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SniffPresenterTest {
    static final String LINK = "http://127.0.0.1/watch/clip.html";

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the first text view of a list row. A medium with its own title shows that title, and
     * one without shows the page title, as the second row's "Clip" shows.
     */
    static String title(SniffActivity activity, int row) {
        return ((TextView) ((LinearLayout) activity.list.getChildAt(row)).getChildAt(0)).getText().toString();
    }

    @Test
    public void sharedLinkIsSniffedAndItsMediaListedOnce() throws Exception {
        // Waits for the model holder in 10 ms steps, up to about five seconds, running the main
        // looper each time.
        for (int i = 0; i < 500 && !ModelHolder.getInstance().isReady(); i++) {
            Thread.sleep(10);
            idle();
        }
        Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, LINK).setType("text/plain");
        ActivityController<SniffActivity> screen = Robolectric.buildActivity(SniffActivity.class, share).setup();
        SniffActivity activity = screen.get();
        idle();
        // The status is the running text, a newline, then the link.
        assertEquals(activity.getString(R.string.sniff_running) + "\n" + LINK, activity.status.getText().toString());
        SniffTask task = activity.presenter.sniffTask;
        assertEquals(LINK, shadowOf(task.webView).getLastLoadedUrl());

        // The page script's part: the bridge of the sniffing web view reports two media.
        ((DownloadBridge) shadowOf(task.webView).getJavascriptInterface("DownloadBridge")).onDownloadInfoSuccess("{\"title\":\"Clip\",\"videos\":["
                + "{\"url\":\"http://127.0.0.1/v/a.mp4\",\"title\":\"First\",\"type\":\"video/mp4\",\"size\":10},"
                + "{\"url\":\"http://127.0.0.1/v/b.m3u8\",\"type\":\"application/x-mpegURL\"}]}");
        // The bridge result reaches the list through the looper, so it is run in 10 ms steps, up
        // to about five seconds, until a row appears.
        for (int i = 0; i < 500 && activity.list.getChildCount() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(2, activity.list.getChildCount());
        assertEquals("First", title(activity, 0));
        assertEquals("Clip", title(activity, 1));
        // The status names the title of the first medium found.
        assertEquals(activity.getString(R.string.sniff_found) + "\nFirst", activity.status.getText().toString());

        // The share put the link on the clipboard: pasting it again keeps the task and its list.
        ModelHolder.getInstance().sendMessage(R.id.ln);
        // The same link keeps the very same task object and its two rows.
        assertSame(task, activity.presenter.sniffTask);
        assertEquals(2, activity.list.getChildCount());

        // Another link, pasted a second after the screen resumes, replaces the task and cancels the old one.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "http://127.0.0.1/other"));
        screen.pause().resume();
        // Advancing one second of looper time lets the delayed clipboard check after resume run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotSame(task, activity.presenter.sniffTask);
        // A null web view shows the old task was cancelled and let go of its view.
        assertNull(task.webView);
        // The list is cleared for the new task.
        assertEquals(0, activity.list.getChildCount());

        // Once released, the same link starts a new task.
        task = activity.presenter.sniffTask;
        // Releasing drops the current task, so loading the same link cannot reuse it.
        activity.presenter.releaseSniffTask();
        activity.presenter.loadUrl("http://127.0.0.1/other");
        assertNotSame(task, activity.presenter.sniffTask);
        assertEquals("http://127.0.0.1/other", shadowOf(activity.presenter.sniffTask.webView).getLastLoadedUrl());
    }
}
