// Stand-in for the player engine's ExtractorMediaSource (not served): a progressive file (mp4, webm, ...).
package pure;

import android.net.Uri;

public final class ExtractorMediaSource extends MediaSource {
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        super(uri, dataSourceFactory);
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            // Only stores the URI; the real source parses the container with extractors.
            return new ExtractorMediaSource(uri, dataSourceFactory);
        }
    }
}
