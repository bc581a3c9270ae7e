/*
 * Issues a PUT for the target through Request2, with Request2's flag set to true.
 */
package pure;

/** Tells the endpoint that the params' record changed. */
public class UpdateTask extends Request2 {
    public UpdateTask(ModelHolder client, Target target) {
        super(target, "PUT", true);
    }
}
