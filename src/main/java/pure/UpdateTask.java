package pure;

/**
 * Tells the endpoint that the params' record changed.
 */
public class UpdateTask extends Request2 {

    public UpdateTask(ModelHolder client, Target target) {
        super(client, target);
    }

    @Override
    public Object run(Config config, Params params, Object[] args) throws DownloadInfo {
        return http("PUT", config, params, true, "");
    }
}
