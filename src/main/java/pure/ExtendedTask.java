/*
 * Adds no behaviour; passes the model holder and placement to BaseTask.
 */
package pure;

public class ExtendedTask extends BaseTask {

    public ExtendedTask(ModelHolder app, Placement placement) {
        super(app, placement);
    }
}
