/*
 * Serves a byte array as a DataSource for tests: open moves the read position to the spec's
 * absolute position and returns the bytes left, read copies from there and advances, and close
 * only counts calls so tests can check how often a source was closed.
 */
package pure;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Test data source over a byte array; open starts at the spec's position. */
final class ByteSource implements DataSource {
    final byte[] data;
    int position, closes;
    Uri uri;

    ByteSource(byte[] data) {
        this.data = data;
    }

    static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    static StreamExtractorInput input(byte[] data) {
        return new StreamExtractorInput(new ByteSource(data), 0, data.length);
    }

    public void addTransferListener(TransferListener transferListener) { }

    public long open(DataSpec dataSpec) {
        position = (int) dataSpec.absolutePosition;
        uri = dataSpec.uri;
        return data.length - position;
    }

    public int read(byte[] buffer, int offset, int length) {
        int n = Math.min(length, data.length - position);
        System.arraycopy(data, position, buffer, offset, n);
        position += n;
        // At the end of the array n is 0 and the call returns -1, so readers see end of input; for
        // example, 10 bytes read from position 10 give -1.
        return n == 0 ? -1 : n;
    }

    public Uri getUri() { return uri; }
    public Map<String, List<String>> fetchResponseHeaders() { return Collections.emptyMap(); }
    public void close() { closes++; }
}
