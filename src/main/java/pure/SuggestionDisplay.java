/*
 * A static set of activities that callers enable and disable by hand.
 */
package pure;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The activities whose views take part in suggested events. */
public final class SuggestionDisplay {
    /**
     * Weak keys let a destroyed activity drop out even if disable was never called. The wrapper
     * makes single calls thread-safe, but iterating over it needs a lock on the set.
     */
    public static final Set<Activity> enabled = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<>()));

    public static void enable(Activity activity) {
        enabled.add(activity);
    }

    public static void disable(Activity activity) {
        enabled.remove(activity);
    }
}
