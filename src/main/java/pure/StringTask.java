package pure;

/**
 * Sends a text (the argument) to the endpoint.
 */
public class StringTask extends Request2 {

    public StringTask(ModelHolder client, Target target) {
        super(client, target);
    }

    @Override
    public Object run(Config config, Params params, Object[] args) throws DownloadInfo {
        return http("POST", config, params, false, (String) args[0]);
    }
}
