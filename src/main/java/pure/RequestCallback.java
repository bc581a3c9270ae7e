/*
 * Called with a dialog event, its request item and a payload.
 */
package pure;

public interface RequestCallback {
    void onDialogResult(DialogEvent event, RequestItem item, Object payload);
}
