/*
 * Wraps another DataSource and forwards every call to it, while keeping a running total of bytes
 * read and the URI and response headers from the last open. open first records the requested URI
 * and empty headers, so if upstream.open throws, getOpenedUri reports the request. After a
 * successful open, both hold what upstream reports. The total carries across open and close and is
 * cleared only by resetBytesRead.
 */
package pure;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CountingDataSource implements DataSource {

    public final DataSource upstream;

    public long bytesRead;
    public Uri uri;
    public Map<String, List<String>> responseHeaders;

    public CountingDataSource(DataSource dataSource) {
        Preconditions.checkNotNull(dataSource);
        this.upstream = dataSource;
        uri = Uri.EMPTY;
        responseHeaders = Collections.emptyMap();
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public void resetBytesRead() {
        bytesRead = 0;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        responseHeaders = Collections.emptyMap();
        long result = upstream.open(dataSpec);
        // Takes the URI that upstream reports after opening, rather than the requested one, and
        // requires it to be non-null.
        Uri openedUri = getUri();
        Preconditions.checkNotNull(openedUri);
        uri = openedUri;
        responseHeaders = fetchResponseHeaders();
        return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int bytesRead = upstream.read(buffer, offset, readLength);
        // -1 marks the end of input and is not added, so the total only grows.
        if (bytesRead != -1) {
            this.bytesRead += bytesRead;
        }
        return bytesRead;
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public Map<String, List<String>> fetchResponseHeaders() {
        return upstream.fetchResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        upstream.close();
    }

    public Uri getOpenedUri() {
        return uri;
    }

    public Map<String, List<String>> getResponseHeaders() {
        return responseHeaders;
    }
}
