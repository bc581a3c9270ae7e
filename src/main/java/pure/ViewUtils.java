/*
 * A static layout helper for views.
 */
package pure;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** Sets the view's top margin in pixels (its layout params must have margins). */
    public static void setTopMargin(View view, int px) {
        // The cast throws ClassCastException for params without margins, and setLayoutParams
        // requests a new layout.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = px;
        view.setLayoutParams(params);
    }
}
