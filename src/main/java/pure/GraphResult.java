/*
 * Immutable pair of a JSON body and a request error, stored as given; either may be null, and
 * nothing here checks which one is set.
 */
package pure;

import com.facebook.FacebookRequestError;

import org.json.JSONObject;

/** The answer to a graph request: its JSON body, or the error it failed with. */
public final class GraphResult {
    public final JSONObject jsonObject;
    public final FacebookRequestError error;

    public GraphResult(JSONObject jsonObject, FacebookRequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
