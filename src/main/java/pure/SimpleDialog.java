/*
 * A container that cannot be instantiated, whose Builder is an AlertDialog.Builder offering only
 * the constructor that takes a theme.
 */
package pure;

import android.app.AlertDialog;
import android.content.Context;

/** The app's plain alert dialog. */
public final class SimpleDialog {
    private SimpleDialog() {
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }
    }
}
