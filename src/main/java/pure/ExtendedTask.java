package pure;

public class ExtendedTask extends BaseTask {

    public ExtendedTask(ActivityRef activity, Placement placement) {
        super(activity, placement);
    }
}
