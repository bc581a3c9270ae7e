/*
 * Adds one method to Target: onItem receives a single changed item per call.
 */
package pure;

/**
 * Told of every item an ItemCache adds, changes or removes, and (as a Target) of the app's
 * requests and downloads.
 */
public interface ChangeListener extends Target {
    void onItem(Item3 item);
}
