/*
 * Funnels log, logEvent and logError into one record step that tags each event "event" or "error"
 * and hands it to the LoggerModule of the application's ModelHolder. log and logEvent behave the
 * same. With no logger module present, the event is dropped.
 */
package pure;

import android.content.Context;

/** Records analytics events in the app's logger module, which uploads them on flush. */
public final class Analytics {
    private Analytics() {
    }

    public static void log(Context context, String category, String action, String label) {
        record(context, "event", category, action, label);
    }

    public static void logEvent(Context context, String category, String action, String label) {
        record(context, "event", category, action, label);
    }

    public static void logError(Context context, String category, String action, String label) {
        record(context, "error", category, action, label);
    }

    private static void record(Context context, String kind, String category, String action, String label) {
        // Casts the application context to ModelHolder, so any other Application class makes this
        // throw ClassCastException.
        LoggerModule logger = ((ModelHolder) context.getApplicationContext()).getLoggerModule();
        if (logger != null) {
            logger.log(kind, category, action, label);
        }
    }
}
