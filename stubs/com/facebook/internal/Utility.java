// Stand-in for the sign-in SDK's utility (sign-in service not served): only its permission reader.
package com.facebook.internal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Utility {
    /** Granted and declined permissions. */
    public static final class PermissionsPair {
        public final List<String> granted = new ArrayList<>();
        public final List<String> declined = new ArrayList<>();
    }

    /** Reads "permissions": {"data": [{"permission": ..., "status": "granted" or "declined"}]}. */
    public static PermissionsPair handlePermissionResponse(JSONObject result) throws JSONException {
        JSONArray data = result.getJSONObject("permissions").getJSONArray("data");
        PermissionsPair pair = new PermissionsPair();
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            String status = item.optString("status");
            if ("granted".equals(status)) {
                pair.granted.add(item.optString("permission"));
            } else if ("declined".equals(status)) {
                pair.declined.add(item.optString("permission"));
            }
        }
        return pair;
    }
}
