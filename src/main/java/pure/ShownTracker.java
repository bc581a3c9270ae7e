/*
 * Remembers across starts which ids were already marked, storing a boolean per id in Preferences
 * under "shown_" plus the id; for example, id 5 uses "shown_5".
 */
package pure;

/** Marks, kept across starts, of things shown once (keyed by an R.id code). */
public class ShownTracker {

    public static boolean isMarked(int id) {
        return Preferences.getInstance().getBoolean("shown_" + id, false);
    }

    public static void mark(int id) {
        Preferences.getInstance().putBoolean("shown_" + id, true);
    }
}
