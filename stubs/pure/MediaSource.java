// Stand-in for the player engine's MediaSource (not served): a URI and the factory of the data
// sources that read it.
package pure;

import android.net.Uri;

/**
 * A plain holder here; the real MediaSource is an interface that loads media.
 */
public abstract class MediaSource {
    public final Uri uri;
    public final DataSource.Factory dataSourceFactory;

    protected MediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
