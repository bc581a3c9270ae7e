/*
 * isBlocked keeps one timestamp per key in a static map shared across the whole app.
 */
package pure;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/** Stops a second fire of the same action within a second (double taps, repeated backs). */
public final class ClickGuard {
    public static final long INTERVAL = 1000L;
    public static final Map<Integer, Long> lastTimes = new HashMap<>();

    private ClickGuard() {
    }

    public static boolean isBlocked(int key) {
        long now = SystemClock.elapsedRealtime();
        // Every call records now, even a blocked one. Taps 900 ms apart therefore all stay
        // blocked, because each is within 1000 ms of the one before.
        Long last = lastTimes.put(key, now);
        return last != null && now - last < INTERVAL;
    }
}
