// Stand-in for the player engine's HlsMediaSource (not served): a HLS stream, named by its .m3u8 playlist.
package pure;

import android.net.Uri;

public final class HlsMediaSource extends MediaSource {
    public HlsMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        super(uri, dataSourceFactory);
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            // Only stores the URI; the real source downloads the playlist and its segments.
            return new HlsMediaSource(uri, dataSourceFactory);
        }
    }
}
