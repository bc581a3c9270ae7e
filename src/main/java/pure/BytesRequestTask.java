package pure;

/**
 * Sends bytes (the argument) to the endpoint.
 */
public class BytesRequestTask extends Request2 {

    public BytesRequestTask(ModelHolder client, Target target) {
        super(client, target);
    }

    @Override
    public Object run(Config config, Params params, Object[] args) throws DownloadInfo {
        return http("POST", config, params, false, (byte[]) args[0]);
    }
}
