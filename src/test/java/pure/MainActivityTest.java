/*
 * Robolectric tests of MainActivity's launch, link handling and back handling, reusing start and
 * top from IntroFragmentTest. The first test checks that startup registers modules and tasks on
 * the MainController singleton, and that a VIEW intent's URL opens in a BrowserFragment one entry
 * above the root. The second walks the chain of back actions in order: the browser's own handling,
 * an edge swipe that pops, and at the root a share prompt whose Exit finishes the activity.
 */
package pure;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import com.humphleo.pure.browser2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pure.IntroFragmentTest.start;
import static pure.IntroFragmentTest.top;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static Intent view(String url) {
        // The scheme of the parsed Uri decides whether onNewIntent opens a browser.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    static String loaded(ScreenFragment fragment) {
        // Reads Robolectric's record of the last URL given to the fragment's WebView. The cast
        // throws if the fragment is not a BrowserFragment.
        return shadowOf(((BrowserFragment) fragment).webView).getLastLoadedUrl();
    }

    @Test
    public void startRunsModulesAndOpensTheDataUrlInTheBrowser() throws Exception {
        MainActivity activity = start(view("https://example.com/v/1"));
        MainController app = (MainController) ModelHolder.getInstance();
        assertTrue(app.isReady());
        assertTrue(app.getModule("") instanceof TabModule);
        assertTrue(app.getModule("logger_module") instanceof LoggerModule);
        assertTrue(app.getTask("video_download") instanceof VideoDownloadTask);
        assertTrue(app.getTask("m3u8_download") instanceof M3u8DownloadTask);

        ScreenFragment browser = top(activity);
        assertTrue(browser instanceof BrowserFragment);
        assertEquals("https://example.com/v/1", loaded(browser));
        assertEquals("https://example.com/v/1", ((BrowserFragment) browser).urlEditText.getText().toString());
        // The browser is the single back-stack entry above the root.
        assertEquals(1, activity.getFragmentStack().getBackStackCount());

        // A new intent with an http link opens another browser; other schemes and the Facebook page
        // link open nothing.
        activity.onNewIntent(view("http://example.org/a"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(browser, top(activity));
        assertEquals("http://example.org/a", loaded(top(activity)));
        activity.onNewIntent(view("keyword://cats/videos"));
        activity.onNewIntent(view("ftp://example.org/b"));
        activity.onNewIntent(view("https://www.facebook.com/example.page"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.getFragmentStack().getBackStackCount());
    }

    @Test
    public void backAsksFragmentsThenPopsThenPromptsShare() throws Exception {
        // The setting lives on the ModelHolder singleton, so it must be changed before start for
        // this launch to go straight to the browser.
        ModelHolder.getInstance().getSettings().setIntroEnabled(false);
        MainActivity activity = start(view("https://example.com/v/2"));
        assertTrue(top(activity) instanceof BrowserFragment);

        // The browser takes the first back (its rate request) and stays.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getFragmentStack().getBackStackCount());
        ShadowDialog.getLatestDialog().dismiss();

        // An edge swipe to the right is back too.
        float width = activity.getWindow().getDecorView().getWidth();
        IntroFragmentTest.swipe(activity::dispatchTouchEvent, 1, width * 0.8f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getFragmentStack().getBackStackCount());
        assertTrue(top(activity) instanceof BrowserHomeFragment);

        // At the root: the share prompt; its Exit leaves.
        activity.onBackPressed();
        assertTrue(top(activity) instanceof ShareFragment);
        assertFalse(activity.isFinishing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ((ShareFragment) top(activity)).exitButton.performClick();
        assertFalse(prompt.isShowing());
        assertTrue(activity.isFinishing());
    }
}
