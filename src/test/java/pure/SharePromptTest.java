/*
 * Drives MainActivity under Robolectric to check the share prompt that a back press at the root
 * brings up. Sharing from the prompt must start a chooser around a send intent whose text ends in
 * this package's store details link. After that, back finishes with no prompt. A quick second back
 * while the prompt is up also finishes, and a func_share switch stored as false stops the prompt
 * from showing.
 */
package pure;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Back at MainActivity's root: the share prompt (ShareFragment, FUNC_SHARE, ClickGuard). */
@RunWith(RobolectricTestRunner.class)
public class SharePromptTest {
    /** Each test is a new app process: no back pressed before, none left for the next test. */
    @Before
    @After
    public void freshClickGuard() {
        ClickGuard.lastTimes.clear();
    }

    static MainActivity mainAfterPause(MainController app) {
        app.getSettings().setIntroEnabled(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets two seconds of main-looper time pass, so work posted during setup has run before
        // the test presses back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /**
     * Returns the first ShareFragment on the activity's fragment stack, or null when there is
     * none; the tests read null as "prompt gone".
     */
    static ShareFragment prompt(MainActivity activity) {
        for (ScreenFragment f : activity.getFragmentStack().getFragments()) {
            if (f instanceof ShareFragment) return (ShareFragment) f;
        }
        return null;
    }

    @Test
    public void shareFromPromptOpensShareSheetAndIsNotOfferedAgain() throws Exception {
        MainController app = AppMessagesTest.started();
        MainActivity activity = mainAfterPause(app);
        // The first back at the root shows the prompt instead of leaving, so the activity is not
        // finishing yet.
        activity.onBackPressed();
        ShareFragment prompt = prompt(activity);
        assertTrue(prompt.dialog.isShowing());
        assertFalse(activity.isFinishing());
        prompt.shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser is read from the application's shadow, which records the start.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // For example, the text ends with "details?id=" followed by the package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        assertNull(prompt(activity));
        // The two-second wait puts this back press outside the quick-second-back case, so
        // finishing here shows the prompt is not offered again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();
        assertNull(prompt(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quickSecondBackOrSwitchOffLeavesWithoutPrompt() throws Exception {
        MainController app = AppMessagesTest.started();
        MainActivity first = mainAfterPause(app);
        first.onBackPressed();
        assertNotNull(prompt(first));
        // A second back straight away, with the prompt still open, finishes the activity.
        first.onBackPressed();
        assertTrue(first.isFinishing());
        // commit writes the switch at once, so the next activity reads func_share as false and
        // finishes on its first back without a prompt.
        app.getSharedPreferences("remote_switches", Context.MODE_PRIVATE).edit().putBoolean("func_share", false).commit();
        MainActivity second = mainAfterPause(app);
        second.onBackPressed();
        assertNull(prompt(second));
        assertTrue(second.isFinishing());
    }
}
