/*
 * Passes only the target, POST and false on to Request2.
 */
package pure;

/** Sends bytes (the argument) to the endpoint. */
public class BytesRequestTask extends Request2 {
    public BytesRequestTask(ModelHolder client, Target target) {
        super(target, "POST", false);
    }
}
