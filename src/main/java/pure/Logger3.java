/*
 * Static logging over android.util.Log, gated by logLevel: 0 debug, 1 info, 2 warn, 3 error. A
 * call logs when logLevel is at most its level, except debug, which needs logLevel exactly 0. A
 * negative level therefore silences debug but keeps the rest.
 */
package pure;

import android.text.TextUtils;
import android.util.Log;

public final class Logger3 {

    public static int logLevel;

    public static boolean formatExceptions = true;

    public static void debug(String tag, String msg) {
        if (logLevel == 0) {
            Log.d(tag, msg);
        }
    }

    /**
     * When formatExceptions is false, this logs twice: once as a plain message with the exception
     * text appended, and once with the stack trace. The error method follows the same pattern.
     */
    public static void warn(String tag, String msg, Throwable tr) {
        if (!formatExceptions) {
            warnMessage(tag, formatMessage(msg, tr));
        }
        if (logLevel <= 2) {
            Log.w(tag, msg, tr);
        }
    }

    public static void info(String tag, String msg) {
        if (logLevel <= 1) {
            Log.i(tag, msg);
        }
    }

    public static void warnMessage(String tag, String msg) {
        if (logLevel <= 2) {
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg, Throwable tr) {
        if (!formatExceptions) {
            errorMessage(tag, formatMessage(msg, tr));
        }
        if (logLevel <= 3) {
            Log.e(tag, msg, tr);
        }
    }

    public static void errorMessage(String tag, String msg) {
        if (logLevel <= 3) {
            Log.e(tag, msg);
        }
    }

    /**
     * Appends the exception message when there is one. For example, ("load failed", an exception
     * with message "timeout") gives "load failed - timeout". A null throwable, or an empty
     * message, returns msg unchanged.
     */
    public static String formatMessage(String msg, Throwable tr) {
        if (tr == null) {
            return msg;
        }

        String exceptionMsg = tr.getMessage();
        if (!TextUtils.isEmpty(exceptionMsg)) {
            msg += " - " + exceptionMsg;
        }
        return msg;
    }
}
