/*
 * Holds the state the app shares with the measurement service. stub is the binder, and
 * lastUsedMillis drives the idle disconnect. The static helpers read the stub and stamp the last
 * use. Logger and Utils are small nested helpers that write to the Android log and pass bundle
 * lists to a callback.
 */
package pure;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

/** The app's side of the measurement service: its binder, log and helpers. */
public class MeasurementService {
    /** Null while the service is not connected. */
    public ConditionalPropertyStub stub;
    /** When the service was last used, for the idle disconnect. */
    public long lastUsedMillis;
    /**
     * Built once per service, and getLogger always returns this same instance.
     */
    private final Logger logger = new Logger();
    private final Utils utils = new Utils();

    public static ConditionalPropertyStub getServiceStub(MeasurementService service) {
        // Returns null whenever stub is unset, so callers must check before using it.
        return service.stub;
    }

    public static void markServiceUsed(MeasurementService service) {
        // elapsedRealtime is monotonic since boot, so a change of the wall clock does not affect
        // the idle timing.
        service.lastUsedMillis = SystemClock.elapsedRealtime();
    }

    public Logger getLogger() {
        return logger;
    }

    public Utils getUtils() {
        return utils;
    }

    public static final class Logger {
        /**
         * The only level built here logs at Log.ERROR priority.
         */
        private final Level error = new Level(Log.ERROR);

        public Level error() {
            return error;
        }
    }

    public static final class Level {
        public final int priority;

        public Level(int priority) {
            this.priority = priority;
        }

        public void log(String message, Object... args) {
            // The arguments are joined after the message, so log("failed", 3, "x") prints "failed
            // [3, x]" under the tag "Measurement".
            Log.println(priority, "Measurement", message + " " + Arrays.toString(args));
        }
    }

    public static final class Utils {
        public void sendBundles(ResultCallback2 callback, List<Bundle> bundles) {
            // Hands the list to the callback as it is, on the caller's thread.
            callback.onResult(bundles);
        }
    }
}
