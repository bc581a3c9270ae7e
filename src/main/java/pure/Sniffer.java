/*
 * Static helpers that launch screens. A web address goes to the system's browser through an
 * ACTION_VIEW intent, an address or search words go to a BrowserFragment pushed onto the
 * activity's stack, and the sniff screen is a SniffActivity with an optional page URL extra.
 * Clipboard sniffing is switched through the application's monitor, so the application context
 * must be a MainController.
 */
package pure;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.humphleo.pure.browser2.R;

/** Opens pages in the app's browser or outside it, and the sniff screen; turns link sniffing on and off. */
public final class Sniffer {
    /** open's type: the text is an address (URL_KEY) or, else, search words (SEARCH_KEY). */
    public static final int TYPE_URL = 1;

    /**
     * Only static methods; no instances.
     */
    private Sniffer() {
    }

    /** Opens the page outside the app, in the browser the system picks. */
    public static void open(String url) {
        // Uses the application instance as the context, so it can be called without an activity at
        // hand.
        ActivityLauncher.start(ModelHolder.getInstance(), new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Pushes a browser screen for the text on the activity's fragment stack (MainActivity's container). */
    public static void open(BaseActivity<?> activity, String text, int type) {
        Bundle args = new Bundle();
        // Any type other than TYPE_URL, 0 for example, stores the text under SEARCH_KEY.
        args.putString(type == TYPE_URL ? "URL_KEY" : "SEARCH_KEY", text);
        BrowserFragment fragment = new BrowserFragment();
        fragment.setArguments(args);
        // add rather than replace: the browser lies over the current screen, and Back pops the
        // "browser" entry to reveal it again.
        activity.getFragmentStack().beginTransaction()
                .add(R.id.iq, fragment)
                .addToBackStack("browser")
                .commit();
    }

    /**
     * Opens the sniff screen without a page URL extra.
     */
    public static void openSniff(Context context) {
        ActivityLauncher.start(context, new Intent(context, SniffActivity.class));
    }

    /** Opens the sniff screen on the videos of this page. */
    public static void openSniff(Context context, String url) {
        ActivityLauncher.start(context, new Intent(context, SniffActivity.class).putExtra(IntentKeys.URL, url));
    }

    /** Watches the clipboard: a copied link opens the sniff screen. */
    public static void startSniff(Context context) {
        // The cast fails with ClassCastException if the application isn't a MainController. The
        // monitor is given the application, not the caller's context.
        MainController app = (MainController) context.getApplicationContext();
        app.getMonitor().start(app);
    }

    public static void stopSniff(Context context) {
        ((MainController) context.getApplicationContext()).getMonitor().stop();
    }
}
