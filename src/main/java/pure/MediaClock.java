package pure;

/**
 * Adjusts media timestamps by a fixed offset and unwraps 33-bit MPEG-TS timestamps. Unknown
 * timestamps are marked by -9223372036854775807 ({@code Long.MIN_VALUE + 1}).
 */
public final class MediaClock {

    /**
     * 2^33 ticks at 90 kHz is about 26.5 hours before the timestamp wraps.
     */
    private static final long MAX_PTS = 8589934592L; // = 2^33
    private static final long MAX_PTS_DIV_2 = MAX_PTS / 2;

    public long timeOffset;
    public long rawTimestamp;

    public volatile long lastUnwrapped;

    /**
     * @param firstSampleTimestamp The timestamp the first sample is adjusted to, or
     *                             {@link Long#MAX_VALUE} to apply no offset.
     */
    public MediaClock(long firstSampleTimestamp) {
        lastUnwrapped = -9223372036854775807L;
        setRawTimestamp(firstSampleTimestamp);
    }

    /**
     * @param ticks The ticks in MPEG-TS 90kHz clock.
     * @return The corresponding value in microseconds.
     */
    public static long ticksToMicros(long ticks) {
        // Multiplies before dividing to keep precision. 90000 ticks gives 1000000 µs, and 1 tick
        // gives 11 µs (truncated).
        return ticks * 1000000L / 90000L;
    }

    /**
     * @return The timestamp set for the first sample.
     */
    public long getRawTimestamp() {
        return rawTimestamp;
    }

    /**
     * @return The last adjusted timestamp, or the first sample's timestamp if none has been
     * adjusted yet.
     */
    public long getAdjustedTimestamp() {
        return lastUnwrapped != -9223372036854775807L ? lastUnwrapped + timeOffset
                : (rawTimestamp != Long.MAX_VALUE ? rawTimestamp : -9223372036854775807L);
    }

    /**
     * @return The offset added to timestamps, 0 if no offset applies, or the unknown value if it
     * is not known yet.
     */
    public long getTimestampOffset() {
        return rawTimestamp == Long.MAX_VALUE ? 0 : lastUnwrapped != -9223372036854775807L
                ? timeOffset : -9223372036854775807L;
    }

    /**
     * Sets the raw timestamp for the clock.
     *
     * @param rawTimestamp The raw timestamp.
     */
    public synchronized void setRawTimestamp(long rawTimestamp) {
        // The raw timestamp can only change before the first timestamp is adjusted, or after
        // reset().
        Preconditions.checkState(lastUnwrapped == -9223372036854775807L);
        this.rawTimestamp = rawTimestamp;
    }

    /**
     * Awaits the first adjusted timestamp.
     */
    public synchronized void awaitTimestamp() throws InterruptedException {
        while (lastUnwrapped == -9223372036854775807L) {
            wait();
        }
    }

    /**
     * Adjusts a raw timestamp and returns the result.
     *
     * @param timestamp The raw media timestamp.
     * @return The adjusted timestamp, or the unknown value when given the unknown value.
     */
    public long adjustTimestamp(long timestamp) {
        if (timestamp == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        // The offset is fixed by the first sample. Later samples only record the unadjusted value.
        if (lastUnwrapped != -9223372036854775807L) {
            lastUnwrapped = timestamp;
        } else {
            if (rawTimestamp != Long.MAX_VALUE) {
                // Maps the first sample onto rawTimestamp. For example, raw 0 and a first sample
                // of 5000000 give an offset of -5000000, so that sample returns 0.
                timeOffset = rawTimestamp - timestamp;
            }
            // Written under the lock so notifyAll wakes threads blocked in awaitTimestamp.
            synchronized (this) {
                lastUnwrapped = timestamp;
                notifyAll();
            }
        }
        return timestamp + timeOffset;
    }

    /**
     * Unwraps a 33-bit 90 kHz clock timestamp so that values increase continuously, then converts
     * the result to microseconds and adjusts it.
     *
     * @param pts The timestamp in 90 kHz clock ticks.
     * @return The unwrapped and adjusted timestamp, or the unknown value if given the unknown value.
     */
    public long unwrapTimestamp(long pts) {
        if (pts == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        // lastUnwrapped is in microseconds, so it is converted back to ticks before comparing.
        if (lastUnwrapped != -9223372036854775807L) {
            // Pick the wrap that lies closest to the last timestamp
            long lastPts = microsToTicks(lastUnwrapped);
            // Rounds to the nearest wrap count. With lastPts = MAX_PTS - 100 and pts = 50,
            // wraps is 1. The overflow candidate MAX_PTS + 50 is closer and is kept; ties also
            // pick overflow.
            long wraps = (lastPts + MAX_PTS_DIV_2) / MAX_PTS;
            long underflowPts = wraps * MAX_PTS + pts - MAX_PTS;
            long overflowPts = wraps * MAX_PTS + pts;
            pts = Math.abs(underflowPts - lastPts) < Math.abs(overflowPts - lastPts)
                    ? underflowPts : overflowPts;
        }
        return adjustTimestamp(ticksToMicros(pts));
    }

    /**
     * Converts time in microseconds to a 90 kHz clock ticks value.
     *
     * @param timeUs The value in microseconds.
     * @return The corresponding value in 90 kHz clock ticks.
     */
    public static long microsToTicks(long timeUs) {
        // Truncation loses at most one tick, far less than the half-range window used for
        // unwrapping.
        return timeUs * 90000 / 1000000L;
    }

    /**
     * Clears the last adjusted timestamp.
     */
    public void reset() {
        // Keeps timeOffset and rawTimestamp. The next sample recomputes the offset.
        lastUnwrapped = -9223372036854775807L;
    }
}
