/*
 * Holds one listener and a plain counter. onRequestComplete adds one to completed, which starts at
 * 0 and is never reset here.
 */
package pure;

/**
 * Follows the requests of one screen: its listener hears each start, and finished ones are
 * counted.
 */
public class RequestController {
    public Listener listener;
    public int completed;

    public static Listener getListener(RequestController controller) {
        return controller.listener;
    }

    public void onRequestComplete() {
        completed++;
    }

    public interface Listener {
        void onRequestStart(Request request);
    }
}
