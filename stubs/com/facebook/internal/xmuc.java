// Stand-in for the sign-in SDK's bundle/JSON converter (sign-in service not served): only its setter type.
package com.facebook.internal;

import android.os.Bundle;

public final class xmuc {
    /** Puts one JSON value into a bundle. */
    public interface JNyF {
        void a(Bundle bundle, String key, Object value);
    }
}
