/*
 * A Request2 that sends HTTP GET to the target, with false as its third argument.
 */
package pure;

/** Reads the endpoint (with the run's session). */
public class FetchTask extends Request2 {
    public FetchTask(ModelHolder client, Target target) {
        super(target, "GET", false);
    }
}
