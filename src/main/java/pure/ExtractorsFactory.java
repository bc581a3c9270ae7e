/*
 * Creates an array of extractors.
 */
package pure;

/**
 * Makes new extractors.
 */
public interface ExtractorsFactory {
    Extractor[] createExtractors();
}
