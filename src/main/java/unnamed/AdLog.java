/*
 * Funnels every log call of the app into android.util.Log: d, debug, logDebug and log write at
 * debug level, verbose at verbose level, i and info at info level, warn at warn level, and error
 * and logError at error level, with one error overload also passing a Throwable. Each message goes
 * through String.valueOf, so a null message is logged as the text null.
 */
package unnamed;

import android.util.Log;

/** The app's logger (android.util.Log); the other logger names of the app point here. */
public class AdLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }
}
