/*
 * Reads stored string lists from private preferences, where each list is a string set keyed by the
 * decimal form of its type number.
 */
package pure;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/** Entries the user searched or opened, kept in preferences in one list per type. */
public class SearchStore implements ListSource {
    private final SharedPreferences prefs;

    public SearchStore(Context context) {
        prefs = context.getSharedPreferences("search_store", Context.MODE_PRIVATE);
    }

    @Override
    public List<String> list(int type) {
        // The stored set is copied into a new list, so callers never change it; the order is that
        // of the set and is not fixed, and a type with no entry gives an empty list.
        return new ArrayList<>(prefs.getStringSet(String.valueOf(type), new java.util.HashSet<>()));
    }
}
