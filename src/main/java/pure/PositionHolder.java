package pure;

/**
 * Where an extractor would ask to continue reading after a seek; the AC-3 stream never asks.
 */
public final class PositionHolder {
}
