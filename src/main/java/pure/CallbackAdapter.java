/*
 * Relays request events to a RequestController: a start goes to its listener only when that
 * listener and the request are both non-null, a completion always calls onRequestComplete, and an
 * error does nothing.
 */
package pure;

public class CallbackAdapter extends CallbackAdapter2 {
    public final RequestController callback;

    public CallbackAdapter(RequestController callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onError(Request request, int reason) {
    }

    @Override
    public void onStart(Request request) {
        if (RequestController.getListener(callback) != null && request != null) {
            RequestController.getListener(callback).onRequestStart(request);
        }
    }

    @Override
    public void onComplete(Request request) {
        callback.onRequestComplete();
    }
}
