package pure;

public class ExtendedTask extends BaseTask {

    public ExtendedTask(ModelHolder activity, Placement placement) {
        super(activity, placement);
    }
}
