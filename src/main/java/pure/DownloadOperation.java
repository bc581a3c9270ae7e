/*
 * Base of operations reported to a DownloadObserver, each with a final result code: DONE (0) or
 * FAILED (2).
 */
package pure;

/** Work reported to a DownloadObserver, with the code it ended with. */
public abstract class DownloadOperation {
    public static final int DONE = 0;
    public static final int FAILED = 2;

    public final int code;

    protected DownloadOperation(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
