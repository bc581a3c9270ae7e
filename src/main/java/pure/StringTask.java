/*
 * A Request2 to the target, made with "POST" and false.
 */
package pure;

/** Sends a text (the argument) to the endpoint. */
public class StringTask extends Request2 {
    public StringTask(ModelHolder client, Target target) {
        super(target, "POST", false);
    }
}
