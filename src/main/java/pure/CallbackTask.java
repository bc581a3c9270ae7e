/*
 * Runs the CallbackValue passed as the first argument and reports every failure as a DownloadInfo.
 */
package pure;

/** Runs the caller's work (the argument) off the main thread; its value is the result. */
public class CallbackTask extends Request2 {
    public CallbackTask(ModelHolder client, Target target) {
        super(target, null, false);
    }

    @Override
    public Object run(Config config, Params params, Object[] args) throws DownloadInfo {
        try {
            return ((CallbackValue) args[0]).call();
        } catch (DownloadInfo e) {
            throw e;
        } catch (Exception e) {
            throw new DownloadInfo(DownloadInfo.FORMAT, e);
        }
    }
}
