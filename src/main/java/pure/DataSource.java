/*
 * Defines a byte source used in order: open on a DataSpec, read until -1, then close. A nested
 * Factory makes new instances, and transfer listeners can be attached.
 */
package pure;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * A source of bytes that is opened on a DataSpec, read and closed.
 */
public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }

    void addTransferListener(TransferListener transferListener);

    /**
     * Returns the number of bytes that can be read, or -1 if unknown.
     */
    long open(DataSpec dataSpec) throws IOException;

    /**
     * Returns the number of bytes read, or -1 at the end of the input.
     */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    Uri getUri();

    /**
     * Response headers of the opened source, by header name, each with its list of values.
     */
    Map<String, List<String>> fetchResponseHeaders();

    void close() throws IOException;
}
