package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Logs events with their parameters and a free-text extra to the analytics tracker, through
 * {@link PageExposureManager#logEvent}.
 */
public class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    /** Logs the event; params may be null, extras travel as "extras". */
    public void logEvent(String event, Map<String, String> params, String extras) {
        PageExposureManager.logEvent(event, params != null ? params : Collections.<String, String>emptyMap(), extras);
    }

    /** Tracks the event, like {@link #logEvent}. */
    public void track(String event, Map<String, String> params, String extras) {
        logEvent(event, params, extras);
    }

    /** Logs a message under the tag, like {@link #logEvent}. */
    public void log(String tag, Map<String, String> params, String message) {
        logEvent(tag, params, message);
    }
}
