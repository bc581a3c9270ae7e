package pure;

/**
 * Where an extractor asks to continue reading after a seek; the AC-3 stream never asks.
 */
public final class Kw {
    public long position;
}
