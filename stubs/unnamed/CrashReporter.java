/*
 * Stand-in for the crash report SDK, which no Maven registry serves: it keeps the keys that would
 * tag a report and sends nothing.
 */
package unnamed;

import android.app.Application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CrashReporter {

    private static final Map<String, String> KEYS = new ConcurrentHashMap<>();
    private static Application application;

    private CrashReporter() {
    }

    public static void init(Application application) {
        CrashReporter.application = application;
    }

    public static void setCustomKey(String key, String value) {
        KEYS.put(key, String.valueOf(value));
    }

    public static void setCustomKey(String key, long value) {
        KEYS.put(key, String.valueOf(value));
    }
}
