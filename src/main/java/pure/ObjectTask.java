/*
 * Builds a POST Request2 aimed at the given target.
 */
package pure;

/** Sends a found video (the argument) to the endpoint. */
public class ObjectTask extends Request2 {
    public ObjectTask(ModelHolder client, Target target) {
        super(target, "POST", false);
    }
}
