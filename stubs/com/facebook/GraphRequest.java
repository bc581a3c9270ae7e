// Stand-in for the sign-in SDK's GraphRequest (sign-in service not served): only its callback.
package com.facebook;

import pure.GraphResult;

public final class GraphRequest {
    /** Told the response of a graph request. */
    public interface Callback {
        /**
         * The SDK's Callback receives a GraphResponse, while this one is given a GraphResult.
         */
        void onCompleted(GraphResult response);
    }
}
