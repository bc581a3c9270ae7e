/*
 * Adds the download service's working state to a stored video record.
 */
package pure;

/**
 * A video record while the download service works on it. stopRequested asks the running task to
 * stop at its next chunk; removed marks an item cancelled or deleted. segmentsDone counts the
 * m3u8 segments already in the file.
 */
public class DownloadItem extends TypedValue {
    public BusinessInfo business;
    /**
     * Volatile because the service's pool threads read these flags while other threads set them.
     */
    public volatile boolean stopRequested;
    public volatile boolean removed;
    public int segmentsDone;

    public BusinessInfo getBusiness() {
        return business;
    }

    /**
     * Maps the numeric status to its AdState.
     */
    public AdState getState() {
        return AdState.of(status);
    }
}
