/*
 * Callback receiving a Request2 together with its untyped result object.
 */
package pure;

public interface ResultCallback {
    void onResult(Request2 request, Object result);
}
