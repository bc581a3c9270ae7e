package pure;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves a video record (the argument) as the params' record at the endpoint.
 */
public class TypedTask extends Request2 {

    public TypedTask(ModelHolder client, Target target) {
        super(client, target);
    }

    @Override
    public Object run(Config config, Params params, Object[] args) throws DownloadInfo {
        TypedValue v = (TypedValue) args[0];
        try {
            JSONObject body = new JSONObject().put("id", v.id).put("url", v.url).put("title", v.title)
                    .put("status", v.status).put("size", v.totalBytes);
            return http("PUT", config, params, true, body);
        } catch (JSONException e) {
            throw new DownloadInfo(DownloadInfo.FORMAT, e);
        }
    }
}
