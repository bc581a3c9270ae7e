/*
 * Robolectric tests of the intro pager that a fresh launch of MainActivity shows over home. Other
 * test classes reuse the static helpers: start builds the activity and pumps the main looper until
 * ModelHolder reports ready, top reads index 0 of the fragment stack, title reads the text view of
 * the current page, and swipe feeds a down/up pair to any touch handler. The first test walks the
 * pages and the delayed auto-skip to home, then checks that a second launch skips the intro. The
 * second test checks the page recount after a purchase, the splash message reply and back.
 */
package pure;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.humphleo.pure.browser2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroFragmentTest {
    /** Starts MainActivity and lets the app's startup thread and the main looper finish. */
    static MainActivity start(Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume before the readiness wait
        // begins.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Polls at most 1000 times with 10 ms sleeps, so about ten seconds of wall time. Readiness
        // is reached off the main thread and may post work that the looper must run between polls.
        // If readiness never comes, the loop just ends and later assertions fail.
        for (int i = 0; i < 1000 && !ModelHolder.getInstance().isReady(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs anything that was posted when readiness arrived on the last pass.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ScreenFragment top(BaseActivity<?> activity) {
        // Every test here treats index 0 of the stack as the screen on top.
        return activity.getFragmentStack().getFragments().get(0);
    }

    static String title(IntroFragment intro) {
        // The current item is used as a child index, which relies on the pager keeping its
        // children in page order.
        View page = intro.pager.getChildAt(intro.pager.getCurrentItem());
        return ((TextView) page.findViewById(R.id.ei)).getText().toString();
    }

    static void swipe(Predicate<MotionEvent> target, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // Both events keep y at 200, and the up event is stamped 100 ms after the down. Going from
        // a larger to a smaller x moves to the next page, and the reverse moves back. The
        // predicate's result is ignored.
        target.test(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        target.test(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    @Test
    public void freshStartSwipesToSkipThenAutoSkipsHomeForGood() throws Exception {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        IntroFragment intro = (IntroFragment) top(activity);
        assertEquals(activity.getString(R.string.ii), title(intro));
        // The shipped products make the VIP offer the third page.
        assertEquals(3, intro.pager.getPageCount());
        // On pages 0 and 1, each swipe from x 300 to 50 must advance exactly one page while the
        // skip button stays invisible. The loop ends on index 2, the last page.
        while (intro.pager.getCurrentItem() < 2) {
            assertEquals(View.INVISIBLE, intro.skipButton.getVisibility());
            int page = intro.pager.getCurrentItem();
            swipe(intro.pager::dispatchTouchEvent, 300, 50);
            assertEquals(page + 1, intro.pager.getCurrentItem());
        }
        assertEquals(activity.getString(R.string.ik), title(intro));
        assertEquals(View.VISIBLE, intro.skipButton.getVisibility());
        // Leaving the last page cancels its auto-skip; coming back queues it again.
        swipe(intro.pager::dispatchTouchEvent, 50, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(top(activity) instanceof IntroFragment);
        swipe(intro.pager::dispatchTouchEvent, 300, 50);

        // The re-queued auto-skip has not fired at 1900 ms but has by 2100 ms, which brackets a
        // delay of about two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(top(activity) instanceof IntroFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(top(activity) instanceof BrowserHomeFragment);
        assertFalse(intro.isAdded());

        // The next start goes home directly.
        activity.finish();
        // A new activity is built after finish. The completed intro is remembered across launches,
        // so home is the only fragment.
        MainActivity second = start(new Intent(Intent.ACTION_MAIN));
        assertTrue(top(second) instanceof BrowserHomeFragment);
        assertEquals(1, second.getFragmentStack().getFragments().size());
    }

    @Test
    public void messagesRecountPagesAndAnswerSplashThenBackLeaves() throws Exception {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        IntroFragment intro = (IntroFragment) top(activity);
        // Moving to page 1 first keeps the current item in range once the recount drops a page.
        swipe(intro.pager::dispatchTouchEvent, 300, 50);
        // A purchase drops the VIP page: the refresh recounts the pages and the second page is the last.
        BillingManager.setAnswerPaid(true);
        try {
            assertTrue(BillingManager.purchase(BillingManager.queryProducts(activity).get(0)));
        } finally {
            BillingManager.setAnswerPaid(false);
        }
        // The refresh is posted to the main looper and only becomes visible after idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, intro.pager.getPageCount());
        assertEquals(1, intro.pager.getCurrentItem());
        assertEquals(View.VISIBLE, intro.skipButton.getVisibility());
        assertEquals(activity.getString(R.string.ij), title(intro));
        // The intro answers the splash's shown message, and the sender reads the answer.
        Message splash = Message.obtain(null, R.id.pm, Placement.SPLASH.getPlacementId());
        Message other = Message.obtain(null, R.id.pm, Placement.MOVIE_BOX.getPlacementId());
        ModelHolder.getInstance().sendMessage(splash);
        ModelHolder.getInstance().sendMessage(other);
        assertEquals(R.id.ku, splash.arg1);
        assertEquals(0, other.arg1);

        // Back on the intro goes to home and leaves it as the only fragment.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof BrowserHomeFragment);
        assertEquals(1, activity.getFragmentStack().getFragments().size());
        // The auto-skip queued on the last page died with the intro.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, activity.getFragmentStack().getFragments().size());
    }
}
