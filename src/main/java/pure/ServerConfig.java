/*
 * Reads server endpoint addresses from private preferences under the keys delete, update and list.
 * Each call reads afresh, and a missing key gives a Params built from the empty string.
 */
package pure;

import android.content.Context;
import android.content.SharedPreferences;

/** Addresses of the server endpoints; settings, empty while the app has no server. */
public class ServerConfig {
    private final SharedPreferences prefs;

    public ServerConfig(Context context) {
        prefs = context.getSharedPreferences("server_config", Context.MODE_PRIVATE);
    }

    public Params deleteEndpoint() {
        return new Params(prefs.getString("delete", ""));
    }

    public Params updateEndpoint() {
        return new Params(prefs.getString("update", ""));
    }

    public Params listEndpoint() {
        return new Params(prefs.getString("list", ""));
    }
}
