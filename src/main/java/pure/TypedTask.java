/*
 * Issues a PUT for the target through Request2, with Request2's flag set to true.
 */
package pure;

/** Saves a video record (the argument) as the params' record at the endpoint. */
public class TypedTask extends Request2 {
    public TypedTask(ModelHolder client, Target target) {
        super(target, "PUT", true);
    }
}
