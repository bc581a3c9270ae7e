/*
 * Checks MediaClock, which maps raw sample timestamps to playback time using an offset fixed by
 * the first sample. It also unwraps 33-bit presentation timestamps, counted in 90 kHz ticks, into
 * a continuous microsecond timeline.
 */
package pure;

import static org.junit.Assert.*;

import org.junit.Test;

public class MediaClockTest {
    /**
     * Long.MIN_VALUE + 1, which the clock reports for an unknown time or offset.
     */
    static final long UNSET = -9223372036854775807L;
    /**
     * 2^33, the tick count at which a raw timestamp wraps back to 0.
     */
    static final long MAX_PTS = 1L << 33;

    @Test
    public void firstSampleFixesTheOffset() {
        // A first timestamp of 0 maps the first sample to 0. The sample 5,000,000 fixes the offset
        // at -5,000,000, so 6,000,000 then becomes 1,000,000.
        MediaClock clock = new MediaClock(0);
        assertEquals(0, clock.getAdjustedTimestamp());
        assertEquals(UNSET, clock.getTimestampOffset());
        assertEquals(0, clock.adjustTimestamp(5_000_000));
        assertEquals(1_000_000, clock.adjustTimestamp(6_000_000));
        assertEquals(1_000_000, clock.getAdjustedTimestamp());
        assertEquals(-5_000_000, clock.getTimestampOffset());
        // Once the offset is fixed, setRawTimestamp is refused until reset.
        assertThrows(IllegalStateException.class, () -> clock.setRawTimestamp(10));
        clock.reset();
        // After reset, a raw timestamp of 100 makes the next sample, 9,000,000, map to 100.
        clock.setRawTimestamp(100);
        assertEquals(100, clock.adjustTimestamp(9_000_000));

        // Long.MAX_VALUE turns offsetting off: the offset is 0 and no adjusted time exists yet.
        MediaClock noOffset = new MediaClock(Long.MAX_VALUE);
        assertEquals(UNSET, noOffset.getAdjustedTimestamp());
        assertEquals(0, noOffset.getTimestampOffset());
    }

    @Test
    public void unwrapsThe33BitClockAcrossAWrap() {
        MediaClock clock = new MediaClock(Long.MAX_VALUE);
        // 90,000 ticks below the wrap point, one second before it.
        long nearEnd = MAX_PTS - 90_000;
        assertEquals(MediaClock.ticksToMicros(nearEnd), clock.unwrapTimestamp(nearEnd));
        // One second of ticks after the wrap continues past 2^33 instead of jumping back to 0.
        assertEquals(MediaClock.ticksToMicros(MAX_PTS + 90_000), clock.unwrapTimestamp(90_000));
        // A timestamp slightly before the last one stays in the same wrap.
        assertEquals(MediaClock.ticksToMicros(MAX_PTS), clock.unwrapTimestamp(0));
        assertEquals(UNSET, clock.unwrapTimestamp(UNSET));
    }
}
