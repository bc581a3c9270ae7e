/*
 * A box is set up by parseHeader, which gets the header bytes and the content size, and by
 * parseContent, which reads contentSize bytes from in; setParent links the box to its
 * ContainerBox.
 */
package pure;

import java.nio.ByteBuffer;

/**
 * A box of an ISO media file, named by its four-character type.
 */
public interface TypedBox {
    void setParent(ContainerBox parent);

    String getType();

    /**
     * Called after the header was read from in; contentSize bytes of content follow.
     */
    void parseHeader(SeekableReader in, ByteBuffer header, long contentSize, BoxParser parser);

    void parseContent(SeekableReader in, long contentSize, BoxParser parser);
}
