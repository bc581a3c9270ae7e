/*
 * Reads from an opened DataSource for an extractor while tracking the input position. Peeking
 * pulls bytes into peekBuffer ahead of reading and doesn't move position. A later read takes those
 * buffered bytes first and then shifts the rest of the buffer to the front, so the buffered bytes
 * always begin at the current position. peekBufferLength counts the buffered bytes, and
 * peekBufferPosition marks how far into them the peeking has gone.
 */
package pure;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

/**
 * ExtractorInput over an opened DataSource. Peeked bytes are kept in a buffer until read.
 */
public final class StreamExtractorInput implements ExtractorInput {
    public final DataSource dataSource;
    public long position;
    /**
     * Starts at 4096 bytes and grows in advancePeekPosition. Bytes 0 to peekBufferLength are
     * always unread input.
     */
    public byte[] peekBuffer = new byte[4096];
    public int peekBufferPosition;
    public int peekBufferLength;

    /**
     * position is the stream offset of the first byte not yet read; length isn't stored.
     */
    public StreamExtractorInput(DataSource dataSource, long position, long length) {
        this.dataSource = dataSource;
        this.position = position;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public int read(byte[] target, int offset, int length) throws IOException, InterruptedException {
        // Returns at most what is buffered, even if length is larger: with 10 bytes buffered and
        // 100 asked, it returns 10. The source is read only when the buffer is empty.
        int read = readFromPeekBuffer(target, offset, length);
        if (read == 0) {
            read = readFromSource(target, offset, length, 0, true);
        }
        // -1 means end of input, so position stays as it is.
        if (read != -1) {
            position += read;
        }
        return read;
    }

    @Override
    public boolean read(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException {
        // Buffered bytes fill the front of target first. If any came from there, done is above 0,
        // so an end met afterwards throws EOFException instead of returning false.
        int done = readFromPeekBuffer(target, offset, length);
        while (done < length) {
            int read = readFromSource(target, offset, length, done, allowEndOfInput);
            // Reached only when nothing at all was read and allowEndOfInput is set; position is
            // left unchanged.
            if (read == -1) {
                return false;
            }
            done += read;
        }
        position += done;
        return true;
    }

    @Override
    public void readFully(byte[] target, int offset, int length) throws IOException, InterruptedException {
        read(target, offset, length, false);
    }

    @Override
    public void peekFully(byte[] target, int offset, int length) throws IOException, InterruptedException {
        // Afterwards the peeked bytes are the length bytes just before peekBufferPosition. With
        // position 4 and length 8, bytes 4 to 11 of the buffer are copied.
        advancePeekPosition(length);
        System.arraycopy(peekBuffer, peekBufferPosition - length, target, offset, length);
    }

    @Override
    public void advancePeekPosition(int length) throws IOException, InterruptedException {
        int end = peekBufferPosition + length;
        // Grows to the larger of end + 65536 and double the size. For a 4096-byte buffer with end
        // 4200, that is max(69736, 8192) = 69736.
        if (end > peekBuffer.length) {
            peekBuffer = Arrays.copyOf(peekBuffer, Math.max(end + 65536, peekBuffer.length * 2));
        }
        // Only bytes not yet buffered are fetched. With end allowance false, running out of input
        // throws EOFException, so the loop never sees -1.
        while (peekBufferLength < end) {
            int read = readFromSource(peekBuffer, peekBufferLength, end - peekBufferLength, 0, false);
            peekBufferLength += read;
        }
        peekBufferPosition = end;
    }

    @Override
    public void resetPeekPosition() {
        // Later peeks start again from the first unread byte. The buffered bytes are kept, so they
        // are not fetched twice.
        peekBufferPosition = 0;
    }

    /**
     * Takes up to length bytes from the front of the peek buffer.
     */
    private int readFromPeekBuffer(byte[] target, int offset, int length) {
        // With 10 bytes buffered, peek position 6, and 4 bytes taken: 4 are copied, 6 remain, the
        // peek position becomes 2, and the rest moves to the front.
        int count = Math.min(peekBufferLength, length);
        if (count == 0) {
            return 0;
        }
        System.arraycopy(peekBuffer, 0, target, offset, count);
        peekBufferLength -= count;
        // Clamped at 0 when more bytes were taken than had been peeked past.
        peekBufferPosition = Math.max(0, peekBufferPosition - count);
        System.arraycopy(peekBuffer, count, peekBuffer, 0, peekBufferLength);
        return count;
    }

    /**
     * Reads into target[offset + done ...]. At the end of the input returns -1 when nothing was
     * read yet and that is allowed, otherwise throws EOFException.
     */
    private int readFromSource(byte[] target, int offset, int length, int done, boolean allowEndOfInput)
            throws IOException, InterruptedException {
        // Thread.interrupted clears the flag while it checks it, so the interrupt is reported
        // once, as this exception.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        int read = dataSource.read(target, offset + done, length - done);
        if (read == -1) {
            if (done == 0 && allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        }
        return read;
    }
}
