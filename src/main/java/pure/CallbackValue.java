/*
 * call may throw any exception, and CallbackTask turns a non-DownloadInfo one into DownloadInfo.
 */
package pure;

/**
 * Work a caller hands to the request sink to run off the main thread; its value is the result.
 */
public interface CallbackValue {
    Object call() throws Exception;
}
