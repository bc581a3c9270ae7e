package pure;

/**
 * Reads the endpoint (with the run's session); the answer's text is the result.
 */
public class FetchTask extends Request2 {

    public FetchTask(ModelHolder client, Target target) {
        super(client, target);
    }

    @Override
    public Object run(Config config, Params params, Object[] args) throws DownloadInfo {
        return http("GET", config, params, false, null);
    }
}
