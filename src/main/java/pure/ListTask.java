package pure;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads the endpoint's list; the result is the answer as a JSON array.
 */
public class ListTask extends Request2 {

    public ListTask(ModelHolder client, Target target) {
        super(client, target);
    }

    @Override
    public Object run(Config config, Params params, Object[] args) throws DownloadInfo {
        String text = http("GET", config, params, false, null);
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            throw new DownloadInfo(DownloadInfo.FORMAT, e);
        }
    }
}
