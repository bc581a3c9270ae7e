// Stand-in for the player engine's DashMediaSource (not served): a DASH stream, named by its .mpd manifest.
package pure;

import android.net.Uri;

public final class DashMediaSource extends MediaSource {
    public DashMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        super(uri, dataSourceFactory);
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public DashMediaSource createMediaSource(Uri uri) {
            return new DashMediaSource(uri, dataSourceFactory);
        }
    }
}
