// Stand-in for the player engine's DefaultDataSourceFactory (not served): makes data sources that
// read file, content and resource URIs through the ContentResolver and http(s) URIs over
// HttpURLConnection with the given user agent, from the start of the URI.
package pure;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new UriDataSource();
    }

    private final class UriDataSource implements DataSource {
        private Uri uri;
        private HttpURLConnection connection;
        private InputStream stream;

        /** Nothing listens to the engine's loads. */
        @Override
        public void addTransferListener(TransferListener transferListener) {
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            // The position and length in dataSpec are ignored, so every open reads from byte 0;
            // ExoPlayer's sources seek there and send a Range header.
            uri = dataSpec.uri;
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setRequestProperty("User-Agent", userAgent);
                stream = connection.getInputStream();
            } else {
                stream = context.getContentResolver().openInputStream(uri);
                if (stream == null) {
                    throw new IOException("Cannot open " + uri);
                }
            }
            // Always -1, length unknown, even when the server sends a length, which ExoPlayer's
            // sources would return.
            return -1;
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            return stream.read(buffer, offset, readLength);
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public Map<String, List<String>> fetchResponseHeaders() {
            return connection == null ? Collections.emptyMap() : connection.getHeaderFields();
        }

        @Override
        public void close() throws IOException {
            try {
                if (stream != null) {
                    stream.close();
                }
            } finally {
                stream = null;
                if (connection != null) {
                    connection.disconnect();
                    connection = null;
                }
            }
        }
    }
}
