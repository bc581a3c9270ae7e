/*
 * Returns the top activity held by the ModelHolder singleton through a static getter.
 */
package pure;

import android.app.Activity;

/** The app's current activity, as the sign-in SDK asks for it. */
public final class ActivityTracker {
    /** The last resumed live activity, or null. */
    public static Activity getCurrentActivity() {
        return ModelHolder.getInstance().getTopActivity();
    }
}
