/*
 * Callback that receives a logged event's name, type, extra bundle and timestamp.
 */
package pure;

import android.os.Bundle;

public interface EventCallback {
    void onEventLogged(String event, String type, Bundle bundle, long timestamp);
}
