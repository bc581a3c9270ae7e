/*
 * Works against ExtractorChunk with the test class as the extractor: its read takes at most four
 * bytes, records them and cancels the chunk, so each load does one step. The second test checks
 * that reloading resumes at the saved position. The first test reads through DataSourceInputStream
 * over a CountingDataSource.
 */
package pure;

import static org.junit.Assert.*;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ExtractorChunkTest implements SampleExtractor {
    static final byte[] DATA = {0, 1, 2, 3, 4, 5, 6, 7, 8, (byte) 0xFF};
    final ByteArrayOutputStream read = new ByteArrayOutputStream();
    ExtractorChunk chunk;
    int inits;

    @Test
    public void readsThroughCountingSourceAndInputStream() throws Exception {
        Uri uri = Uri.parse("file:///media.bin");
        CountingDataSource counting = new CountingDataSource(new ByteSource(DATA));
        DataSourceInputStream in = new DataSourceInputStream(counting, new DataSpec(uri, 2, -1));
        // The spec starts at offset 2, so the first byte is 2. Seven more follow, so both counts
        // reach 1 + 7 = 8.
        assertEquals(2, in.read());
        byte[] buffer = new byte[3];
        for (int n; (n = in.read(buffer)) != -1; ) {
            read.write(buffer, 0, n);
        }
        assertArrayEquals(new byte[]{3, 4, 5, 6, 7, 8, (byte) 0xFF}, read.toByteArray());
        assertEquals(8, in.bytesRead);
        assertEquals(8, counting.getBytesRead());
        assertEquals(uri, counting.getOpenedUri());
        in.close();
        assertThrows(IllegalStateException.class, in::read);

        // The count runs on across opens until reset; the last byte 0xFF reads as 255, not -1.
        DataSourceInputStream last = new DataSourceInputStream(counting, new DataSpec(uri, 9, -1));
        assertEquals(255, last.read());
        assertEquals(-1, last.read());
        assertEquals(9, counting.getBytesRead());
        counting.resetBytesRead();
        assertEquals(0, counting.getBytesRead());
    }

    public void init(ExtractorOutput output) { inits++; }

    public int read(ExtractorInput input, TimestampHolder seek) throws IOException, InterruptedException {
        byte[] piece = new byte[4];
        int n = input.read(piece, 0, 4);
        if (n == -1) {
            return -1;
        }
        read.write(piece, 0, n);
        // Cancelling after every piece makes each load stop after one read, so the saved position
        // goes 4, 8, 10.
        chunk.cancelLoad();
        return 0;
    }

    @Test
    public void loadResumesWhereACanceledLoadStopped() throws Exception {
        ByteSource source = new ByteSource(DATA);
        chunk = new ExtractorChunk(source, new DataSpec(null, 0, -1), null, 0, null, new ExtractorWrapper(this));
        chunk.load();
        assertEquals(4, chunk.nextLoadPosition);
        assertEquals(1, source.closes);
        for (int i = 0; i < 3; i++) {
            // The cancel flag is cleared by hand before each reload. Four loads read 4, 4 and 2
            // bytes and then hit the end. The source is closed once per load, while init runs only
            // on the first.
            chunk.loadCanceled = false;
            chunk.load();
        }
        assertArrayEquals(DATA, read.toByteArray());
        assertEquals(10, chunk.nextLoadPosition);
        assertEquals(1, inits);
        assertEquals(4, source.closes);
    }
}
