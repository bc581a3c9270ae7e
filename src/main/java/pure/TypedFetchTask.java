/*
 * Issues a GET for the target through Request2, with Request2's flag set to true.
 */
package pure;

/** Reads the params' record from the endpoint. */
public class TypedFetchTask extends Request2 {
    public TypedFetchTask(ModelHolder client, Target target) {
        super(target, "GET", true);
    }
}
