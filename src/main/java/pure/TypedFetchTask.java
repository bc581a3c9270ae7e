package pure;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the params' record from the endpoint into the video record given (title and size).
 */
public class TypedFetchTask extends Request2 {

    public TypedFetchTask(ModelHolder client, Target target) {
        super(client, target);
    }

    @Override
    public Object run(Config config, Params params, Object[] args) throws DownloadInfo {
        TypedValue v = (TypedValue) args[0];
        try {
            JSONObject answer = new JSONObject(http("GET", config, params, true, null));
            v.title = answer.optString("title", v.title);
            v.totalBytes = answer.optLong("size", v.totalBytes);
            return v;
        } catch (JSONException e) {
            throw new DownloadInfo(DownloadInfo.FORMAT, e);
        }
    }
}
