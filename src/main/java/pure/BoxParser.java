/*
 * Reads one box header into a ByteBuffer and works out the content size from it. It then makes a
 * Box with the four-character type, lets that box read its own content through parseHeader, and
 * attaches it to parent when there is one.
 */
package pure;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Reads box headers: a 32-bit size and a four-character type, with a 64-bit size after them when
 * the size is 1, and a size of 0 meaning up to the end.
 */
public class BoxParser {

    /**
     * Reads the next box from in into parent (if any); returns null at the end of the input.
     */
    public TypedBox parseBox(SeekableReader in, ContainerBox parent, long end) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(16);
        // Only the 8-byte compact header is read first; the rest of the buffer holds a large size
        // if one follows.
        header.limit(8);
        if (!fill(in, header, true)) {
            return null;
        }
        header.flip();
        long size = header.getInt() & 0xFFFFFFFFL;
        byte[] type = new byte[4];
        header.get(type);
        if (size == 1) {
            header.clear();
            header.position(8);
            header.limit(16);
            fill(in, header, false);
            size = header.getLong(8);
        }
        // The limit is the header length, 8 or 16: a size of 1 followed by a large size of 100
        // leaves 84 bytes of content.
        int headerSize = header.limit();
        header.rewind();
        // For size 0, the content runs from the reader's position after the header up to end.
        long contentSize = size == 0 ? end - in.position() : size - headerSize;
        Box box = new Box(new String(type, StandardCharsets.ISO_8859_1));
        box.setParent(parent);
        box.parseHeader(in, header, contentSize, this);
        if (parent != null) {
            parent.addBox(box);
        }
        return box;
    }

    private static boolean fill(SeekableReader in, ByteBuffer buffer, boolean allowEnd) throws IOException {
        while (buffer.hasRemaining()) {
            if (in.read(buffer) == -1) {
                // Running out of input counts as the end only before any header byte is read; a
                // header cut off partway through throws EOFException.
                if (allowEnd && buffer.position() == 0) {
                    return false;
                }
                throw new EOFException();
            }
        }
        return true;
    }
}
