/*
 * Writes warning-level messages under one log tag.
 */
package pure;

import android.util.Log;

/** Warnings of the ad SDK. */
public final class Logger2 {
    public static final String TAG = "Ads";

    public static void log(String message) {
        Log.w(TAG, message);
    }
}
