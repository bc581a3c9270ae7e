/*
 * Tracks the network-service (NSD) registrations of pending device logins, keyed by user code, and
 * unregisters one when its login no longer needs it.
 */
package pure;

import android.content.Context;
import android.net.nsd.NsdManager;

import java.util.HashMap;
import java.util.Map;

/** The network-service advertisements of pending device logins. */
public final class DeviceRequestHelper {
    /** Advertisement registrations by the login's user code. */
    public static final Map<String, NsdManager.RegistrationListener> advertisements = new HashMap<>();

    /** Stops advertising the login of userCode, once it no longer waits for a device. */
    public static synchronized void cleanUp(String userCode) {
        // Removing before unregistering means a second cleanUp for the same code finds nothing and
        // does nothing; synchronized keeps two callers from both getting the listener.
        NsdManager.RegistrationListener listener = advertisements.remove(userCode);
        if (listener != null) {
            NsdManager nsd = (NsdManager) ModelHolder.getInstance().getSystemService(Context.NSD_SERVICE);
            nsd.unregisterService(listener);
        }
    }
}
