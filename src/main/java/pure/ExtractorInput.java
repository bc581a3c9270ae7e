/*
 * Combines peeking at and reading of input with its current position.
 */
package pure;

/**
 * Extractor input that knows its position in the stream.
 */
public interface ExtractorInput extends PeekableInput, StreamInput {
    long getPosition();
}
