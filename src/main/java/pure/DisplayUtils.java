/*
 * Converts dp to pixels, rounding, with either the system display density or a context's, and
 * reads the screen width in pixels.
 */
package pure;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtils {

    /**
     * Uses the system resources, so no Context is needed; e.g. 16 dp at density 2.0 gives 32.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
