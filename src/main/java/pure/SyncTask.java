/*
 * A Request2 to the target, made with "POST" and false.
 */
package pure;

/** Asks the endpoint to sync the run's session. */
public class SyncTask extends Request2 {
    public SyncTask(ModelHolder client, Target target) {
        super(target, "POST", false);
    }
}
