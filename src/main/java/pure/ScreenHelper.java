/*
 * Static helpers that change how an activity's window looks, either through window flags or
 * through system UI visibility bits on the decor view. Window flags go through setFlag and view
 * bits through setUiFlag; both set or clear only the given bits and keep the rest as they were.
 * The light-bar methods do nothing on releases older than the bit they use. setStatusBarColor
 * first asks the window to paint its bar backgrounds, so the colour shows.
 */
package pure;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Window looks of an activity: full screen, translucent and light system bars, bar colour. */
public final class ScreenHelper {
    private ScreenHelper() {
    }

    public static void setFullScreen(Activity activity, boolean on) {
        // FLAG_FULLSCREEN is a window flag, not a view bit, so it goes through setFlag and leaves
        // the decor view's visibility bits alone.
        setFlag(activity.getWindow(), WindowManager.LayoutParams.FLAG_FULLSCREEN, on);
    }

    public static void setStatusBarTranslucent(Activity activity, boolean on) {
        setFlag(activity.getWindow(), WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, on);
    }

    /** Content may draw under the status bar. */
    public static void setTranslucent(Activity activity, boolean on) {
        // Both layout bits are set together and cleared together, so turning this off also drops
        // LAYOUT_STABLE even if another caller had set it.
        setUiFlag(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, on);
    }

    /** Dark status bar icons, for a light status bar. */
    public static void setLightStatusBar(Activity activity, boolean on) {
        // Below API 23 the light status bar bit does not exist, so on older releases this call
        // changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setUiFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, on);
        }
    }

    public static void setLightNavigationBar(Activity activity, boolean on) {
        // The light navigation bar bit needs API 26; on older releases this call changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setUiFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, on);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window does not paint the bar background
        // itself, and the colour set next would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setFlag(Window window, int flag, boolean on) {
        // Adding or clearing touches only the given bits, so other window flags keep their state.
        if (on) window.addFlags(flag);
        else window.clearFlags(flag);
    }

    public static void setUiFlag(Activity activity, int flag, boolean on) {
        View decor = activity.getWindow().getDecorView();
        // Read-modify-write on the current bits: if LAYOUT_STABLE is already set and
        // setLightStatusBar(activity, true) runs, the result holds both bits; turning it off again
        // clears only LIGHT_STATUS_BAR.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
