/*
 * Callback contract that receives one Android Message at a time.
 */
package pure;

import android.os.Message;

public interface MessageHandler {
    void handleMessage(Message message);
}
