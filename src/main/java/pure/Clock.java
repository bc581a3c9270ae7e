/*
 * DEFAULT is a method reference, so each call reads elapsedRealtime anew.
 */
package pure;

import android.os.SystemClock;

/**
 * A time source; DEFAULT reads the system clock.
 */
public interface Clock {
    Clock DEFAULT = SystemClock::elapsedRealtime;

    long elapsedRealtime();
}
