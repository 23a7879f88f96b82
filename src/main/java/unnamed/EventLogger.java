package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Event tracking: events are numeric ids (or names) with key/value pairs. Stand-in for the
 * analytics service: each event is written to the log.
 */
public class EventLogger {

    private static final String TAG = "EventLogger";

    private static final EventLogger INSTANCE = new EventLogger();

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    /** Turns alternating key, value arguments into a map; a trailing key gets a null value. */
    static Map<String, Object> pairs(Object... args) {
        Map<String, Object> params = new LinkedHashMap<>();
        if (args != null) {
            for (int i = 0; i < args.length; i += 2) {
                params.put(String.valueOf(args[i]), i + 1 < args.length ? args[i + 1] : null);
            }
        }
        return params;
    }

    private static void record(String eventId, Map<String, ?> params) {
        Log.d(TAG, "event " + eventId + " " + params);
    }

    public static void log(long eventId, Object... keyValues) {
        record(String.valueOf(eventId), pairs(keyValues));
    }

    /** Logs an event described by its config ("event_id", "page_id") with its params. */
    public static void log(Map<String, String> config, Map<String, Object> params, Object extra) {
        Map<String, Object> all = new LinkedHashMap<>();
        if (config != null) {
            all.putAll(config);
        }
        if (params != null) {
            all.putAll(params);
        }
        if (extra != null) {
            all.put("extra", extra);
        }
        record(config == null ? null : config.get("event_id"), all);
    }

    public static void logEvent(long eventId, Object... keyValues) {
        log(eventId, keyValues);
    }

    public static void logEventWithId(long eventId, Object... keyValues) {
        log(eventId, keyValues);
    }

    public static void logEventWithArgs(long eventId, Object... keyValues) {
        log(eventId, keyValues);
    }

    public static void logEventWithArgs(String eventId, Object... keyValues) {
        record(eventId, pairs(keyValues));
    }

    public static void logEventWithParam(long eventId, String key, String value) {
        log(eventId, key, value);
    }

    public static void trackEvent(long eventId, Object... keyValues) {
        log(eventId, keyValues);
    }

    /** Logs a named event raised from that context. */
    public void logEvent(Context context, String event) {
        record(event, new LinkedHashMap<String, Object>());
    }

    public void onEvent(Context context, String event) {
        logEvent(context, event);
    }
}
