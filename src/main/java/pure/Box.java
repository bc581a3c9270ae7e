/*
 * Records where a box starts, how long it is and where its content lies, then skips past the
 * content without reading it. parseHeader must come first, because it sets useLargeHeader, which
 * parseContent uses to size the box.
 */
package pure;

import java.nio.ByteBuffer;

public class Box extends AbstractBox implements TypedBox {
    public String type;
    public ContainerBox parent;
    public long headerStart;

    public boolean useLargeHeader;

    public Box(String type) {
        this.type = type;
    }

    @Override
    public final void setParent(ContainerBox parent) {
        this.parent = parent;
    }

    @Override
    public final String getType() {
        return type;
    }

    @Override
    public final void parseHeader(SeekableReader in, ByteBuffer header, long contentSize, BoxParser parser) {
        // The header has already been read, so its start is the current position minus the header
        // bytes still left in the buffer. A 16-byte header marks the large form.
        headerStart = in.position() - header.remaining();
        useLargeHeader = header.remaining() == 16;
        parseContent(in, contentSize, parser);
    }

    @Override
    public final void parseContent(SeekableReader in, long contentSize, BoxParser parser) {
        this.in = in;
        contentStartPosition = in.position();
        // The box length is the content plus the header: 16 with a large header or when
        // contentSize + 8 reaches 2^32, otherwise 8.
        this.size = contentSize + ((this.useLargeHeader || contentSize + 8 >= 0x100000000L) ? 16 : 8);
        // The content is skipped, not parsed. Its start and end positions, the reader and the
        // parser are kept on the box.
        in.seek(in.position() + contentSize);
        contentEndPosition = in.position();
        this.parser = parser;
    }
}
