/*
 * A single callback with the request's state, an error or null, and a result object.
 */
package pure;

/**
 * Receives the end of a request or a change of a download: where it stands, the error (null
 * when none) and the result (the answer, or the download item).
 */
public interface Target {
    void onDownloadEvent(RequestState state, DownloadInfo error, Object result);
}
