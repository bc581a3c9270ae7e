package pure;

import android.content.Context;
import android.content.SharedPreferences;

/** Marks, kept across starts, of things shown once (keyed by an R.id code). */
public class ShownTracker {
    private static final String PREFS = "shown_marks";

    public static boolean isMarked(int id) {
        return prefs().getBoolean(String.valueOf(id), false);
    }

    public static void mark(int id) {
        prefs().edit().putBoolean(String.valueOf(id), true).apply();
    }

    private static SharedPreferences prefs() {
        return ModelHolder.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
