/*
 * A Request2 that sends HTTP DELETE to the target, with true as its third argument.
 */
package pure;

/** Deletes the params' record at the endpoint. */
public class DeleteTask extends Request2 {
    public DeleteTask(ModelHolder client, Target target) {
        super(target, "DELETE", true);
    }
}
