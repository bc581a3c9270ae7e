/*
 * Checks under Robolectric that DownloadBridge callbacks become app messages on the screen and
 * sources in the store. A screen keeps copies of the messages it handles, and a WebView loaded
 * with a local URL backs the bridge. The test then drives success, failure and ready callbacks,
 * lets the main looper run and reads what arrived.
 */
package pure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.humphleo.pure.browser2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadBridgeTest {
    /** A screen that keeps the app messages it gets. */
    public static class Screen extends BaseActivity<MainController> {
        final List<Message> seen = new ArrayList<>();

        @Override
        public void handleMessage(Message msg) {
            // Message.obtain copies the message because the looper recycles the original once
            // handling returns.
            seen.add(Message.obtain(msg));
        }
    }

    @Test
    public void pageCallbacksTellTheController() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        WebView web = new WebView(screen);
        web.loadUrl("http://127.0.0.1/page");
        DownloadBridge bridge = new DownloadBridge(web);
        bridge.onDownloadInfoSuccess("{\"title\":\"Page\",\"videos\":[]}");
        bridge.onDownloadInfoSuccess("{\"title\":\"Page\",\"videos\":[{\"url\":\"http://127.0.0.1/v.mp4\"}]}");
        // Polls up to 500 times at 10 ms each, idling the main looper on every pass, until the
        // bridge's listeners are empty. The first pass always runs, so work queued by the
        // callbacks gets a chance to start.
        for (int i = 0; i < 500 && (i == 0 || !bridge.listeners.isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        bridge.onDownloadInfoFailed("no detail");
        bridge.readyDownload("{\"detail\":\"2 videos\"}");
        bridge.readyDownload("not json");
        shadowOf(Looper.getMainLooper()).idle();

        List<Integer> whats = new ArrayList<>();
        Object detail = null;
        for (Message m : screen.seen) {
            if (List.of(R.id.mi, R.id.mj, R.id.mk, R.id.mh).contains(m.what)) whats.add(m.what);
            if (m.what == R.id.mh) detail = m.obj;
        }
        // Only these four ids are kept, so mi, mk, mh with no mj is the exact sequence, and the
        // second mh that would come from the non-JSON readyDownload never arrives.
        assertEquals(List.of(R.id.mi, R.id.mk, R.id.mh), whats);
        assertEquals("2 videos", detail);
        ObjectValue video = app(screen).getSourceStore()
                .getSources(app(screen).getTaskFactory().findByUrl("http://127.0.0.1/page")).get(0);
        assertEquals("http://127.0.0.1/v.mp4", video.url);
        assertEquals("Page", video.title);
    }

    static MainController app(Screen screen) {
        return screen.controller;
    }
}
