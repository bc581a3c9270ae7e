/*
 * Parses the JSON detail that a page's script reports into a list of video sources, each tagged
 * with the page address.
 */
package pure;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The videos a page offers for download, read from the detail its script reports
 * (DownloadBridge.onDownloadInfoSuccess): a JSON object {"title", "videos": [{"url", "title",
 * "type", "size"}]}. Status DONE when at least one video was found, else FAILED.
 */
public class DownloadTask extends BaseTask {
    public final String url;
    public final ArrayList<ObjectValue> sources = new ArrayList<>();

    public DownloadTask(ModelHolder app, String url) {
        super(app, Placement.DOWNLOAD_INFO);
        this.url = url;
    }

    public void parse(byte[] detail) {
        // status is LOADING while parsing and ends as DONE or FAILED; the list is rebuilt from
        // scratch on each call.
        status = LOADING;
        sources.clear();
        try {
            JSONObject object = new JSONObject(new String(detail, StandardCharsets.UTF_8));
            String pageTitle = object.optString("title");
            JSONArray videos = object.optJSONArray("videos");
            for (int i = 0; videos != null && i < videos.length(); i++) {
                JSONObject v = videos.getJSONObject(i);
                String address = v.optString("url");
                // Entries without an address are skipped.
                if (address.isEmpty()) continue;
                // A missing or empty title falls back to the page title; type defaults to null and
                // size to -1.
                String title = v.optString("title", pageTitle);
                sources.add(new ObjectValue(address, title.isEmpty() ? pageTitle : title,
                        v.optString("type", null), v.optLong("size", -1), url));
            }
        } catch (JSONException e) {
            // Bad JSON drops anything already added, so a partly read document ends as FAILED.
            sources.clear();
        }
        loadedAt = System.currentTimeMillis();
        status = sources.isEmpty() ? FAILED : DONE;
    }
}
