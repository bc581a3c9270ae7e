/*
 * Fills the download store with five items of four statuses and saves a play position for one of
 * them. It then opens SniffActivity and finds the SniffPanelView added as the last child of the
 * list's grandparent. The panel must hide its videos and back buttons, show counts of 2 and 1, and
 * draw rows that stand out from the panel. Clicking the rows must switch the monitor on and then
 * off.
 */
package pure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SniffPanelViewTest {

    /**
     * Builds the id into the URL and path; for example, id 5 gives /sdcard/v5.mp4, the file whose
     * position is saved below.
     */
    static DownloadItem item(long id, int status) {
        DownloadItem item = new DownloadItem();
        item.id = id;
        item.url = "http://127.0.0.1/v" + id + ".mp4";
        item.path = "/sdcard/v" + id + ".mp4";
        item.status = status;
        return item;
    }

    @Test
    public void sniffScreenPanelCountsDownloadsAndTogglesSniffing() throws Exception {
        // Polls up to 500 times at 10 ms, about five seconds, running the main looper each round
        // until the model holder is ready. The test goes on even if it never becomes ready.
        for (int i = 0; i < 500 && !ModelHolder.getInstance().isReady(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        MainController app = (MainController) ModelHolder.getInstance();
        DownloadStore store = app.getDownloadStore();
        store.restore(item(1, AdState.WAITING.code));
        store.restore(item(2, AdState.DOWNLOADING.code));
        store.restore(item(3, AdState.FAILED.code));
        store.restore(item(4, AdState.FINISHED.code));
        store.restore(item(5, AdState.FINISHED.code));
        ItemFilter.savePosition(Uri.parse("/sdcard/v5.mp4"), 1000);

        SniffActivity activity = Robolectric.buildActivity(SniffActivity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.list.getParent().getParent();
        SniffPanelView panel = (SniffPanelView) root.getChildAt(root.getChildCount() - 1);
        assertEquals(View.GONE, panel.videosButton.getVisibility());
        assertEquals(View.GONE, panel.backButton.getVisibility());
        assertEquals(View.VISIBLE, panel.sniffButton.getVisibility());
        // Both counts are derived from these five statuses and the position saved for v5.
        assertEquals("2", panel.countOne.getText().toString());
        assertEquals("1", panel.countTwo.getText().toString());
        int panelColour = ((ColorDrawable) ((View) panel.rowOne.getParent()).getBackground()).getColor();
        int rowColour = ((GradientDrawable) panel.rowOne.getBackground()).getColor().getDefaultColor();
        // The panel's flat colour and the row's rounded background must differ in luminance by
        // more than 0.1.
        assertTrue("rows show on the panel", Math.abs(Color.luminance(panelColour) - Color.luminance(rowColour)) > 0.1);

        // rowTwo starts sniffing and rowOne stops it, so the asserts depend on this click order.
        panel.rowTwo.performClick();
        assertTrue(app.getMonitor().running);
        panel.rowOne.performClick();
        assertFalse(app.getMonitor().running);
    }
}
