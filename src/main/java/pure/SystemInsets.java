/*
 * Wraps WindowInsets and exposes only the bottom system window inset.
 */
package pure;

import android.view.WindowInsets;

/** The window insets handed to a view. */
public class SystemInsets {
    public final WindowInsets insets;

    public SystemInsets(WindowInsets insets) {
        this.insets = insets;
    }

    public int getSystemWindowInsetBottom() {
        return insets.getSystemWindowInsetBottom();
    }
}
