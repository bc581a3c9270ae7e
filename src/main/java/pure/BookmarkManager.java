/*
 * Stores bookmarks in the private preferences file "bookmarks" as one JSON array string under the
 * key "bookmarks". getBookmarks parses that string afresh on each call. add reads the whole list,
 * appends the entry and writes the whole array back, so every change rewrites all entries.
 */
package pure;

import android.content.Context;
import android.content.SharedPreferences;

import com.humphleo.pure.browser2.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The user's bookmarks, kept as a JSON list in the app's preferences. */
public class BookmarkManager {
    private static final String KEY = "bookmarks";

    public final SharedPreferences prefs;

    public BookmarkManager(Context context) {
        prefs = context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE);
    }

    public List<StringEntry> getBookmarks() {
        List<StringEntry> list = new ArrayList<>();
        try {
            // A missing key reads as an empty array. A parse error stops the loop and returns the
            // entries read before it.
            JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                StringEntry entry = new StringEntry();
                entry.setTime(o.getLong("time"));
                entry.setTitle(o.optString("title"));
                entry.setUrl(o.getString("url"));
                entry.icon = o.optString("icon", null);
                list.add(entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Stores the entry unless its URL is stored already; returns whether it was added. A change is
     * told to the screens as the item-changed message mp.
     */
    public boolean add(StringEntry entry) {
        List<StringEntry> list = getBookmarks();
        for (StringEntry item : list) {
            // Duplicates are matched by exact URL string, so a difference in case or a trailing
            // slash counts as a new bookmark.
            if (item.getUrl().equals(entry.getUrl())) {
                return false;
            }
        }
        list.add(entry);
        JSONArray array = new JSONArray();
        try {
            for (StringEntry item : list) {
                // A null icon or title leaves its key out; getBookmarks reads these back as null
                // and "" through optString's fallbacks.
                array.put(new JSONObject().put("time", item.time).put("title", item.title)
                        .put("url", item.url).put("icon", item.icon));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // commit writes synchronously and reports success, so the message is sent only once the
        // data is saved.
        boolean saved = prefs.edit().putString(KEY, array.toString()).commit();
        if (saved) {
            ModelHolder.getInstance().sendMessage(R.id.mp);
        }
        return saved;
    }
}
