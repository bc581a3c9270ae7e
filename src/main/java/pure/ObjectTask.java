package pure;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a found video (the argument) to the endpoint.
 */
public class ObjectTask extends Request2 {

    public ObjectTask(ModelHolder client, Target target) {
        super(client, target);
    }

    @Override
    public Object run(Config config, Params params, Object[] args) throws DownloadInfo {
        ObjectValue v = (ObjectValue) args[0];
        try {
            JSONObject body = new JSONObject().put("url", v.url).put("title", v.title)
                    .put("type", v.mimeType).put("size", v.length).put("page", v.pageUrl);
            return http("POST", config, params, false, body);
        } catch (JSONException e) {
            throw new DownloadInfo(DownloadInfo.FORMAT, e);
        }
    }
}
