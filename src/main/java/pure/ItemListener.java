/*
 * Callbacks reporting an item's progress, state changes and removal.
 */
package pure;

public interface ItemListener<S> {
    void onProgress(S item, int progress);
    void onStateChanged(S item, AdState state);
    void onRemoved(S item);
}
