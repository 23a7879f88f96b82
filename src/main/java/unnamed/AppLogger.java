package unnamed;

import android.util.Log;

/**
 * Logging under a tag, a class or an object's class.
 */
public class AppLogger {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(Class<?> source, String message) {
        Log.d(source.getSimpleName(), message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error), error);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** Logs an error raised in that object. */
    public static void log(Object source, Throwable error) {
        Log.e(source == null ? "AppLogger" : source.getClass().getSimpleName(), String.valueOf(error), error);
    }
}
