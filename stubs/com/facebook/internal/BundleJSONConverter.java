// Stand-in for the sign-in SDK's bundle/JSON converter (sign-in service not served): only its setter type.
package com.facebook.internal;

import android.os.Bundle;

public final class BundleJSONConverter {
    /** Puts one JSON value into a bundle. */
    public interface Setter {
        /**
         * The SDK's Setter also declares setOnJSON, and both of its methods may throw
         * JSONException; this one has only setOnBundle and no checked exception.
         */
        void setOnBundle(Bundle bundle, String key, Object value);
    }
}
