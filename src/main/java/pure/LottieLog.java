/*
 * Writes warning messages and their throwables under the Lottie log tag.
 */
package pure;

import android.util.Log;

public final class LottieLog {
    public static final String TAG = "LOTTIE";

    private LottieLog() {
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
