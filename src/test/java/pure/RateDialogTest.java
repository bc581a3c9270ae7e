/*
 * Tests the two rate prompts. From home, the drawer's rate item opens RateAppDialog; its second
 * child launches the store page for this package and closes the dialog. The browser's RateDialog
 * sets a preference flag while shown, and its third child closes it without launching anything.
 * shown finds whichever rate dialog is on the fragment stack.
 */
package pure;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.humphleo.pure.browser2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rate prompts: RateAppDialog from home's drawer, RateDialog of the browser. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    static RateAppDialog shown(MainActivity activity) {
        // Scans the whole stack because the dialog need not be at index 0, and returns null when
        // none is present. The same check also finds the browser's RateDialog.
        for (ScreenFragment f : activity.getFragmentStack().getFragments()) {
            if (f instanceof RateAppDialog) return (RateAppDialog) f;
        }
        return null;
    }

    @Test
    public void drawerRateOpensStorePageAndBrowserRateCloses() throws Exception {
        MainController app = AppMessagesTest.started();
        MainActivity activity = SharePromptTest.mainAfterPause(app);
        activity.findViewById(R.id.nk).performClick();
        RateAppDialog rate = shown(activity);
        ViewGroup body = (ViewGroup) rate.getView();
        // Child 1 of the dialog's root view is the rate action; child 2 serves as cancel further
        // down.
        body.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // A market URI whose id is the app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        assertNull(shown(activity));
        new RateDialog().show(activity.getFragmentStack(), "RateFragment");
        // Showing RateDialog sets MAIN_UI_RATE_REQUEST_ALIVE in Preferences straight away.
        assertTrue(Preferences.getInstance().getBoolean("MAIN_UI_RATE_REQUEST_ALIVE", false));
        View cancel = ((ViewGroup) shown(activity).getView()).getChildAt(2);
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(activity));
        // Cancel starts no activity, so the queue of started activities is empty.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
