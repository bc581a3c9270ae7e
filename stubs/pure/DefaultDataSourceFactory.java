// Stand-in for the player engine's DefaultDataSourceFactory (not served): makes data sources that
// read file, content and resource URIs through the ContentResolver and http(s) URIs over
// HttpURLConnection with the given user agent.
package pure;

import android.content.Context;
import android.net.Uri;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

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
        private final CopyOnWriteArrayList<TransferListener> transferListeners = new CopyOnWriteArrayList<>();
        private DataSpec dataSpec;
        private boolean network;
        private HttpURLConnection connection;
        private InputStream stream;
        private long bytesRemaining;

        @Override
        public void addTransferListener(TransferListener transferListener) {
            transferListeners.add(transferListener);
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            this.dataSpec = dataSpec;
            String scheme = dataSpec.uri.getScheme();
            network = "http".equals(scheme) || "https".equals(scheme);
            long skip = dataSpec.absolutePosition;
            if (network) {
                connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
                connection.setRequestProperty("User-Agent", userAgent);
                if (skip > 0) {
                    connection.setRequestProperty("Range", "bytes=" + skip + "-");
                    connection.connect();
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                        skip = 0;
                    }
                }
                stream = connection.getInputStream();
            } else {
                stream = context.getContentResolver().openInputStream(dataSpec.uri);
                if (stream == null) {
                    throw new IOException("Cannot open " + dataSpec.uri);
                }
            }
            while (skip > 0) {
                long skipped = stream.skip(skip);
                if (skipped <= 0) {
                    throw new EOFException();
                }
                skip -= skipped;
            }
            bytesRemaining = dataSpec.length;
            for (TransferListener listener : transferListeners) {
                listener.onTransferStarted(this, dataSpec, network);
            }
            return bytesRemaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            if (readLength == 0) {
                return 0;
            }
            if (bytesRemaining == 0) {
                return -1;
            }
            int length = bytesRemaining == -1 ? readLength : (int) Math.min(readLength, bytesRemaining);
            int read = stream.read(buffer, offset, length);
            if (read == -1) {
                return -1;
            }
            if (bytesRemaining != -1) {
                bytesRemaining -= read;
            }
            for (TransferListener listener : transferListeners) {
                listener.onTransferProgress(this, dataSpec, network, read);
            }
            return read;
        }

        @Override
        public Uri getUri() {
            if (connection != null) {
                return Uri.parse(connection.getURL().toString());
            }
            return dataSpec == null ? null : dataSpec.uri;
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
                    for (TransferListener listener : transferListeners) {
                        listener.onTransferFinished(this, dataSpec, network);
                    }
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
