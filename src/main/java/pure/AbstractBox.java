/*
 * Declares plain public fields and no methods, so nothing here checks that the offsets and size
 * agree.
 */
package pure;

/**
 * Where a box's content lies in its source and the parser that read it.
 */
public abstract class AbstractBox {
    public SeekableReader in;
    public long contentStartPosition;
    public long contentEndPosition;
    public long size;
    public BoxParser parser;
}
