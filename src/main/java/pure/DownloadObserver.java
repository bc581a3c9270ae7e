package pure;

/**
 * Told when work it waits for ends: a download task the page bridge submitted, or an operation
 * such as saving a bookmark. Each observer overrides the callback of the work it starts.
 */
public interface DownloadObserver {

    /** The task has finished; its status 0 means the media were found. */
    default void onDownloadFinished(BaseTask task, DownloadInfo info, Object param) {
    }

    /** The operation has ended with its code (DownloadOperation.DONE or FAILED). */
    default void onDownloadResult(DownloadOperation operation, DownloadInfo info, Object param) {
    }
}
