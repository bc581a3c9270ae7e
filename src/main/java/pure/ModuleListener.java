package pure;

import android.os.Message;

/** What the app's modules tell the app. */
public interface ModuleListener {
    /** A module asks to open a featured item. */
    void requestOpen(Item2 item);

    /** A message has been delivered to the app and its screens. */
    void onMessageReceived(Message msg);
}
