/*
 * Keeps a most-recent-first list of URLs as one JSON array string under the key links. record
 * rewrites the whole array on every call, and getLinks decodes it into a new list each time.
 */
package pure;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** The links the user opened or shared, newest first, kept in preferences. */
public class HistoryStore {
    private static final int KEPT = 100;

    private final SharedPreferences prefs;

    public HistoryStore(Context context) {
        prefs = context.getSharedPreferences("history_store", Context.MODE_PRIVATE);
    }

    /**
     * Removing the URL before inserting it keeps each URL at most once: with [b, a], recording a
     * gives [a, b]. A 101st distinct URL pushes out the last entry.
     */
    public synchronized void record(String url) {
        List<String> links = getLinks();
        links.remove(url);
        links.add(0, url);
        while (links.size() > KEPT) {
            links.remove(links.size() - 1);
        }
        // apply writes in the background; synchronized makes the read-modify-write atomic only
        // within this instance.
        prefs.edit().putString("links", new JSONArray(links).toString()).apply();
    }

    public synchronized List<String> getLinks() {
        List<String> links = new ArrayList<>();
        try {
            // A missing key reads as an empty array; on malformed JSON, the catch returns whatever
            // entries were read before the error.
            JSONArray array = new JSONArray(prefs.getString("links", "[]"));
            for (int i = 0; i < array.length(); i++) {
                links.add(array.getString(i));
            }
        } catch (JSONException ignore) {
        }
        return links;
    }
}
