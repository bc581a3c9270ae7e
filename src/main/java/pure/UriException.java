/*
 * StreamException that also carries the Uri the failure concerns.
 */
package pure;

import android.net.Uri;

public class UriException extends StreamException {
    public final Uri uri;
    public UriException(String msg, Uri uri) {
        super(msg);
        this.uri = uri;
    }
}
