// Stand-in for the player engine's SsMediaSource (not served): a Smooth Streaming stream, named by its .ism manifest.
package pure;

import android.net.Uri;

public final class SsMediaSource extends MediaSource {
    public SsMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        super(uri, dataSourceFactory);
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public SsMediaSource createMediaSource(Uri uri) {
            // Only stores the URI; the real source downloads the manifest and its fragments.
            return new SsMediaSource(uri, dataSourceFactory);
        }
    }
}
