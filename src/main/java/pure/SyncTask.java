package pure;

/**
 * Asks the endpoint to sync the run's session; the answer's text is the result.
 */
public class SyncTask extends Request2 {

    public SyncTask(ModelHolder client, Target target) {
        super(client, target);
    }

    @Override
    public Object run(Config config, Params params, Object[] args) throws DownloadInfo {
        return http("POST", config, params, false, "");
    }
}
