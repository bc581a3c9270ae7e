package pure;

/**
 * Estimates the available bandwidth.
 */
public interface BandwidthMeter {
    /**
     * The estimate in bits per second.
     */
    long getBitrateEstimate();
}
