package pure;

/**
 * Deletes the params' record at the endpoint.
 */
public class DeleteTask extends Request2 {

    public DeleteTask(ModelHolder client, Target target) {
        super(client, target);
    }

    @Override
    public Object run(Config config, Params params, Object[] args) throws DownloadInfo {
        return http("DELETE", config, params, true, null);
    }
}
