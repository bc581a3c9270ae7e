/*
 * Pairs a dialog event with its payload as two final values fixed when the item is built.
 */
package pure;

/** A submitted request: the event and the payload it was run on. */
public class RequestItem {
    public final DialogEvent event;
    public final Object payload;

    public RequestItem(DialogEvent event, Object payload) {
        this.event = event;
        this.payload = payload;
    }
}
