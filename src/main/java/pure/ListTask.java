/*
 * Sends a GET request to the given target through Request2.
 */
package pure;

/** Reads the endpoint's list. */
public class ListTask extends Request2 {
    public ListTask(ModelHolder client, Target target) {
        super(target, "GET", false);
    }
}
