/*
 * Counts each named event in private preferences and passes it to Analytics under "track".
 */
package pure;

import android.content.Context;
import android.content.SharedPreferences;

/** Counts the app's tracked events (such as "tutorial_download") and logs each one. */
public class EventStore {
    private final Context context;
    private final SharedPreferences prefs;

    public EventStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("event_store", Context.MODE_PRIVATE);
    }

    public void trackEvent(String name) {
        // A new name starts from 0, so its first call stores 1; apply writes in the background.
        prefs.edit().putInt(name, prefs.getInt(name, 0) + 1).apply();
        Analytics.logEvent(context, "track", name, "");
    }
}
