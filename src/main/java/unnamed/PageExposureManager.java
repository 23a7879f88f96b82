package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Reports what the user has seen to the analytics tracker: items on screen (each counted while
 * active and not paused) and logged page events with their parameters.
 */
public final class PageExposureManager {

    private static final PageExposureManager INSTANCE = new PageExposureManager();

    private static final Set<ExposureItem> registered = new CopyOnWriteArraySet<>();

    private PageExposureManager() {
    }

    public static PageExposureManager getInstance() {
        return INSTANCE;
    }

    /** Reports the item's exposure now, if it is active and not paused. */
    public static void report(ExposureItem item) {
        if (!item.isActive() || item.isPaused()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page_id", item.getPageId());
        params.put("key", item.getKey());
        EventTracker.getInstance().onEventWithParams(AppContextHolder.getContext(), item.getEventName(), params);
    }

    /** Counts the item from now on; its first exposure is reported once. */
    public static void register(ExposureItem item) {
        if (registered.add(item)) {
            report(item);
        }
    }

    /**
     * Logs the event with its parameters, the extra data travelling as "extras". An empty event
     * name takes the "event_id" parameter.
     */
    public static void logEvent(String event, Map<String, ?> params, String extras) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        if (extras != null) {
            values.put("extras", extras);
        }
        String name = event == null || event.isEmpty() ? values.get("event_id") : event;
        EventTracker.getInstance().onEventWithParams(AppContextHolder.getContext(), name, values);
    }
}
