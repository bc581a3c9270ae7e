/*
 * Single-method callback that signals that some work has completed, with no result passed.
 */
package pure;

public interface CompletionCallback {
    void onComplete();
}
