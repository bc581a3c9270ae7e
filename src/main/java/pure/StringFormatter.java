/*
 * Static wrappers over Context.getString, plus the blank check the screens use.
 */
package pure;

import android.content.Context;
import android.text.TextUtils;

/** Strings from resources, and the blank test the screens use. */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(Context context, int resId, Object... args) {
        // With no arguments, the plain overload is used, so the string isn't passed through a
        // formatter and a literal % in it stays as written.
        return args.length == 0 ? context.getString(resId) : context.getString(resId, args);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        // getTrimmedLength drops leading and trailing whitespace, so " \n" counts as blank and " a
        // " does not.
        return text == null || TextUtils.getTrimmedLength(text) == 0;
    }
}
