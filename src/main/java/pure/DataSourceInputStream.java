/*
 * Adapts a DataSource to InputStream by opening the source lazily on the first read or on open(),
 * forwarding reads and keeping a running byte count. The opened and closed flags make open and
 * close happen at most once each, and closing prevents further reads.
 */
package pure;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;

public final class DataSourceInputStream extends InputStream {
    public final DataSource dataSource;
    public final DataSpec dataSpec;
    /**
     * One-byte scratch buffer reused by read() so single-byte reads go through the same array
     * path.
     */
    public final byte[] singleByteBuffer;

    public boolean opened = false;
    public boolean closed = false;
    /**
     * Total bytes delivered so far; end-of-input results are not added.
     */
    public long bytesRead;

    public DataSourceInputStream(DataSource dataSource, DataSpec dataSpec) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        singleByteBuffer = new byte[1];
    }

    public final void openIfNeeded()
            throws InterruptedIOException, UnsupportedEncodingException, IoErrors.ParseError, SourceErrors.SourceException,
            DecodeErrors.DecodeException, StreamException, ReadErrors.ReadException, WriteErrors.WriteException, StreamErrors, ChunkErrors.ChunkException, IOException {
        // The flag makes repeated open() calls and later reads open the source only once.
        if (!opened) {
            dataSource.open(dataSpec);
            opened = true;
        }
    }

    /** Opens the source to read from the specified {@link DataSpec}. */
    public void open()
            throws InterruptedIOException, UnsupportedEncodingException, IoErrors.ParseError, SourceErrors.SourceException,
            DecodeErrors.DecodeException, StreamException, ReadErrors.ReadException, WriteErrors.WriteException, StreamErrors, ChunkErrors.ChunkException, IOException {
        openIfNeeded();
    }

    @Override
    public void close() throws IoErrors.ParseError, SourceErrors.SourceException, CloseErrors.CloseException, ReadErrors.ReadException, WriteErrors.WriteException, ChunkErrors.ChunkException, IOException {
        // A second close() does nothing, so the source is closed at most once.
        if (!closed) {
            dataSource.close();
            closed = true;
        }
    }

    @Override
    public int read() throws IOException {
        // Masking maps a stored byte of -1 to 255, so only real end of input returns -1.
        return read(singleByteBuffer) != -1 ? singleByteBuffer[0] & 0xFF : -1;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Reading after close() is refused before the source is touched; a read with no prior
        // open() opens it here.
        Preconditions.checkState(!closed);
        openIfNeeded();
        int bytesRead = dataSource.read(buffer, offset, length);
        // End of input is passed through unchanged and leaves bytesRead as it is.
        if (bytesRead == -1) {
            return -1;
        }
        this.bytesRead += bytesRead;
        return bytesRead;
    }
}
