/*
 * Tests how BoxParser reads box headers from a 52-byte buffer that this class serves through
 * SeekableReader, one byte per read. Three boxes cover a plain 32-bit size, size 1 with a 64-bit
 * size after the type, and size 0, where the box runs to the end limit. Each parsed box is handed
 * to the parent, here a lambda that collects them in a list.
 */
package pure;

import static org.junit.Assert.*;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class BoxTest implements SeekableReader {
    final ByteBuffer file = ByteBuffer.allocate(52);

    public long position() { return file.position(); }
    public void seek(long position) { file.position((int) position); }

    /**
     * Copies at most one byte per call and returns -1 at the end, so the parser has to keep
     * reading to fill a 16-byte header.
     */
    public int read(ByteBuffer target) {
        if (!file.hasRemaining()) {
            return -1;
        }
        target.put(file.get());
        return 1;
    }

    @Test
    public void readsBoxHeadersAndSkipsTheirContent() throws Exception {
        // free is 4+4+8 = 16 bytes at 0; mdat is a 4+4+8 header plus 8 content bytes = 24 bytes at
        // 16; skip is 4+4+4 = 12 bytes at 40, ending at 52.
        file.putInt(16).put("free".getBytes()).putLong(-1);
        file.putInt(1).put("mdat".getBytes()).putLong(24).putLong(-1);
        file.putInt(0).put("skip".getBytes()).putInt(-1);
        // The writes left the position at 52, so it is rewound to let parsing start at the first
        // box.
        seek(0);
        List<TypedBox> boxes = new ArrayList<>();
        ContainerBox parent = boxes::add;
        BoxParser parser = new BoxParser();

        Box free = (Box) parser.parseBox(this, parent, 52);
        assertEquals("free", free.getType());
        assertFalse(free.useLargeHeader);
        assertEquals(8, free.contentStartPosition);
        assertEquals(16, free.contentEndPosition);
        assertEquals(16, free.size);
        assertSame(parent, free.parent);

        Box mdat = (Box) parser.parseBox(this, parent, 52);
        assertTrue("size 1: a 64-bit size follows", mdat.useLargeHeader);
        assertEquals(16, mdat.headerStart);
        assertEquals(32, mdat.contentStartPosition);
        assertEquals(40, mdat.contentEndPosition);
        assertEquals(24, mdat.size);

        Box skip = (Box) parser.parseBox(this, parent, 52);
        assertEquals("size 0 runs to the end", 52, skip.contentEndPosition);
        assertEquals(12, skip.size);
        // At the end limit there is no further box, so parseBox returns null.
        assertNull(parser.parseBox(this, parent, 52));
        assertEquals(List.of(free, mdat, skip), boxes);
    }
}
