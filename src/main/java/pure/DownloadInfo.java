/*
 * An exception with a failure category code (network, HTTP, storage or format) and a message.
 */
package pure;

/**
 * Why a download or a request failed: a code and a message. Thrown by the download tasks and the
 * repository, and handed to listeners as the error of a finished request (null on success).
 */
public class DownloadInfo extends Exception {
    public static final int NETWORK = 1;
    public static final int HTTP = 2;
    public static final int STORAGE = 3;
    public static final int FORMAT = 4;

    public final int code;

    public DownloadInfo(int code, String message) {
        super(message);
        this.code = code;
    }

    public DownloadInfo(int code, Throwable cause) {
        // The cause's toString becomes the message, so it names the exception class as well as its
        // text; a null cause fails here.
        super(cause.toString(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
