/*
 * Builds the site list by reading the JSON array in the sites.json asset and leaving out every URL
 * stored in the removed set. Removals live in private preferences and never touch the asset.
 * getAll reads the asset again on every call. Any read or parse error ends the read and returns
 * the sites gathered so far.
 */
package pure;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The site list shipped in assets/sites.json, less the sites the user removed. */
public class SiteCardStore {
    public static final String ASSET = "sites.json";
    private static final String PREFS = "site_cards";
    private static final String KEY_REMOVED = "removed_urls";

    public final Context context;

    public SiteCardStore(Context context) {
        this.context = context;
    }

    public List<SiteEntry> getAll() {
        List<SiteEntry> sites = new ArrayList<>();
        // This set belongs to the preferences and is only read here; remove below changes a copy
        // instead.
        Set<String> removed = prefs().getStringSet(KEY_REMOVED, new HashSet<>());
        try (InputStream in = context.getAssets().open(ASSET)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // InputStream.read returns -1 at the end, which stops the loop; the buffer is never
            // empty, so a 0 result is not expected.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8 and must form a top-level JSON array.
            JSONArray array = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                String url = o.getString("url");
                if (!removed.contains(url)) {
                    // "name" and "url" are required and throw when missing, while kind defaults to
                    // 0 and open defaults to "in".
                    sites.add(new SiteEntry(o.getString("name"), url, o.optInt("kind"), o.optString("open", "in")));
                }
            }
        } catch (Exception e) {
            // Missing assets, bad JSON and missing required keys all end up here, so the method
            // returns the entries parsed before the error, which may be none.
            e.printStackTrace();
        }
        return sites;
    }

    /** Local sites stay; any other site is hidden from now on. Returns whether it was removed. */
    public boolean remove(SiteEntry site) {
        // Local sites are never hidden, and the stored set stays unchanged for them.
        if (site.getKind() == SiteEntry.TYPE_LOCAL) {
            return false;
        }
        // The stored set is copied before adding, because the set that preferences return must not
        // be changed in place.
        Set<String> removed = new HashSet<>(prefs().getStringSet(KEY_REMOVED, new HashSet<>()));
        removed.add(site.getUrl());
        // commit writes before returning and reports whether the write worked; adding a URL
        // already in the set still writes and returns true.
        return prefs().edit().putStringSet(KEY_REMOVED, removed).commit();
    }

    public RemoveEvent getRemoveRequest() {
        return new RemoveEvent(this);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
