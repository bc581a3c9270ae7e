/*
 * Starts the app with the remote switch func_offer on, so that resuming MainActivity after a pause
 * shows OfferFragment on top. Tapping its start button must launch UpgradeActivity, remove the
 * offer and disable the FUNC_OFFER placement so the offer won't return. The startup and pause
 * helpers come from AppMessagesTest and SharePromptTest.
 */
package pure;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The premium offer over home (OfferFragment, VipUpgradePresenter). */
@RunWith(RobolectricTestRunner.class)
public class OfferScreenTest {
    @Test
    public void startTapOpensUpgradeScreenAndOfferIsNotShownAgain() throws Exception {
        MainController app = AppMessagesTest.started();
        // commit writes synchronously, so the switch is in place before the activity resumes.
        app.getSharedPreferences("remote_switches", Context.MODE_PRIVATE).edit().putBoolean("func_offer", true).commit();
        MainActivity activity = SharePromptTest.mainAfterPause(app);
        OfferFragment offer = (OfferFragment) activity.getFragmentStack().getFragments().get(0);
        activity.findViewById(ResourceIds.start_btn).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), started.getComponent().getClassName());
        // The offer's removal is posted, so the looper runs before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offer.isAdded());
        assertFalse(Placement.FUNC_OFFER.isEnabled());
    }
}
