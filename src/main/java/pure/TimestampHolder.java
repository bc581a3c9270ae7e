/*
 * Mutable holder for one long timestamp, read and written directly.
 */
package pure;

public final class TimestampHolder {
    public long timestamp;
}
