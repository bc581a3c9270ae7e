/*
 * Only forwards code to DownloadOperation and adds no state of its own.
 */
package pure;

/** An operation that has ended, with DONE or FAILED. */
public class CompletedDownload extends DownloadOperation {
    public CompletedDownload(int code) {
        super(code);
    }
}
