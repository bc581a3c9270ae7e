// Stand-in for the Google Mobile Ads SDK's internal singleton registry (ad service not served): only its JSON encoder.
package com.google.android.gms.ads.internal;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class zzq {
    private static final zzq INSTANCE = new zzq();

    public static zzq zzkj() {
        return INSTANCE;
    }

    /** Encodes a map (nested maps and collections included) as a JSON object. */
    public JSONObject a(Map<String, ?> map) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, ?> e : map.entrySet()) {
            json.put(e.getKey(), JSONObject.wrap(e.getValue()));
        }
        return json;
    }
}
