/*
 * Receives request start, completion and error callbacks; the completion and error hooks do
 * nothing.
 */
package pure;

public class CallbackAdapter2 {
    public void onStart(Request req)
    {
        throw null;
    }

    public void onComplete(Request request) {
    }

    public void onError(Request request, int errCode) {
    }

}
