/*
 * Tests the home screen's site grid, search box and side drawer under Robolectric. Each test
 * starts MainActivity with the intro off and waits up to 5 s for the controller. It then lays the
 * window out at 1080×1920, so clicks, long clicks and touch events land on measured views. Tiles
 * are found by their text with a depth-first search. Drawer animation is moved along by advancing
 * the looper clock while drawing.
 */
package pure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.humphleo.pure.browser2.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowserHomeFragmentTest {
    MainActivity activity;
    View root;

    @Before
    public void openHome() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putBoolean("intro_enabled", false).commit();
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        for (int i = 0; i < 500 && !ModelHolder.getInstance().isReady(); i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
        root = activity.getWindow().getDecorView();
        layout();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays out at exact sizes; called again after changes so views are placed before
     * the next lookup, touch or draw.
     */
    void layout() {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Depth-first search that returns the first ItemView whose text equals the given text, or
     * null; the cast to TextView reads that text.
     */
    static ItemView tile(View v, String text) {
        if (v instanceof ItemView && ((TextView) v).getText().toString().equals(text)) return (ItemView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ItemView found = tile(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void gridShowsShippedSitesAndTapOpensBrowser() {
        // The last name is the R.string.home_video format filled with a title.
        for (String name : new String[]{"YouTube", "Vimeo", "Dailymotion", "TED", "Twitch",
                activity.getString(R.string.home_video, "Big Buck Bunny")}) {
            assertNotNull(name, tile(root, name));
        }
        // Twitch opens through a started activity with its mobile URL, and the fragment stack
        // keeps only the home.
        tile(root, "Twitch").performClick();
        idle();
        assertEquals("https://m.twitch.tv/", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        assertEquals(1, activity.getFragmentStack().getFragments().size());

        // Dailymotion instead opens in a BrowserFragment on top of the home.
        tile(root, "Dailymotion").performClick();
        idle();
        BrowserFragment browser = (BrowserFragment) activity.getFragmentStack().getFragments().get(0);
        assertEquals("https://www.dailymotion.com/", browser.urlEditText.getText().toString());
        assertEquals("https://www.dailymotion.com/", shadowOf(browser.webView).getLastLoadedUrl());

        // Popping back to the home makes the search box reachable; searching from it loads
        // SEARCH_URL with the encoded keywords.
        activity.getFragmentStack().popBack();
        idle();
        SearchBox search = root.findViewById(R.id.fj);
        search.setText("funny cats");
        search.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
        browser = (BrowserFragment) activity.getFragmentStack().getFragments().get(0);
        assertEquals(BrowserPresenter.SEARCH_URL + "funny%20cats", shadowOf(browser.webView).getLastLoadedUrl());
    }

    /** Lets the drawer's animation run to its end. */
    void settle() {
        // 40 steps of 20 ms cover 800 ms; each step lays out and draws again, because DrawerLayout
        // moves its settling drag along during drawing.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            layout();
            root.draw(canvas);
        }
    }

    @Test
    public void drawerOpensAndFeedbackSendsMail() {
        root.findViewById(R.id.iw).performClick();
        settle();
        DrawerLayout drawer = root.findViewById(R.id.f9);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // checkActivities(true) makes startActivity fail when no activity matches the Intent, as
        // with no mail app, and the click must then leave mail_sent false; with the check off, the
        // mail Intent starts and the flag is set.
        shadowOf(activity.getApplication()).checkActivities(true);
        root.findViewById(R.id.nj).performClick();
        assertFalse(activity.getSharedPreferences("feedback", 0).getBoolean("mail_sent", false));
        shadowOf(activity.getApplication()).checkActivities(false);
        root.findViewById(R.id.nj).performClick();
        idle();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(activity.getString(R.string.k4), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(activity.getSharedPreferences("feedback", 0).getBoolean("mail_sent", false));
    }

    @Test
    public void edgeDragOpensTheDrawerAndDoesNotGoBack() {
        // Finger down 8 px from the left edge, then ten moves of 60 px every 16 ms to x = 608,
        // released at 176 ms: a drag from the edge that opens the drawer.
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 8, 900, 0));
        for (int i = 1; i <= 10; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, 8 + 60 * i, 900, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, 608, 900, 0));
        settle();
        assertTrue(((DrawerLayout) root.findViewById(R.id.f9)).isDrawerOpen(Gravity.START));
        // The same drag must not act as a back gesture: no share prompt appears and the home stays
        // on top of the stack.
        assertNull(SharePromptTest.prompt(activity));
        assertTrue(activity.getFragmentStack().getFragments().get(0) instanceof BrowserHomeFragment);
    }

    @Test
    public void removingSiteAsksAndLocalSiteStays() {
        // TED can be removed and toast e_ confirms it; YouTube is a local site, so the same steps
        // keep its tile and show toast b.
        confirmRemove("TED");
        assertEquals(activity.getString(R.string.e_), ShadowToast.getTextOfLatestToast());
        assertNull(tile(root, "TED"));

        confirmRemove("YouTube");
        assertEquals(activity.getString(R.string.b), ShadowToast.getTextOfLatestToast());
        assertNotNull(tile(root, "YouTube"));
    }

    /**
     * The long click must return true; the dialog shows title R.string.ed before its positive
     * button is pressed, and layout runs afterwards so the grid reflects the change.
     */
    void confirmRemove(String name) {
        assertTrue(tile(root, name).performLongClick());
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((ConfirmDialog) dialog).title.isShown());
        assertEquals(activity.getString(R.string.ed), ((ConfirmDialog) dialog).title.getText().toString());
        ((ConfirmDialog) dialog).positive.performClick();
        idle();
        assertFalse(dialog.isShowing());
        layout();
    }
}
