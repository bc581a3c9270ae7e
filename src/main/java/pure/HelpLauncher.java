/*
 * Logs a help/open event tagged with the caller's label, then starts WebPageActivity through
 * ActivityLauncher with the bundled help page as its URL.
 */
package pure;

import android.content.Context;
import android.content.Intent;

/** Opens the help page shipped with the app. */
public final class HelpLauncher {
    /**
     * An asset URL, so the page is read from the app's assets folder rather than over the network.
     */
    public static final String HELP_PAGE = "file:///android_asset/web/help.htm";

    private HelpLauncher() {
    }

    /** from says which control asked, for the event log. */
    public static void open(Context context, String from) {
        Analytics.logEvent(context, "help", "open", from);
        ActivityLauncher.start(context, new Intent(context, WebPageActivity.class).putExtra(WebPageActivity.EXTRA_URL, HELP_PAGE));
    }
}
