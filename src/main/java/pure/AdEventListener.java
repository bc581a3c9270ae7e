/*
 * Binder interface through which AdData events are delivered to a listener.
 */
package pure;

import android.os.IInterface;

public interface AdEventListener extends IInterface {
    void onEventReceived(AdData eventData);
}
