/*
 * Records in the "feedback" preferences whether a feedback mail was sent, written in the
 * background with apply.
 */
package pure;

import android.content.Context;

/** Remembers that a feedback mail was handed to a mail app. */
public class FeedbackTracker {
    private static final String PREFS = "feedback";

    public static void setMailSent(boolean sent) {
        ModelHolder.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean("mail_sent", sent).apply();
    }
}
