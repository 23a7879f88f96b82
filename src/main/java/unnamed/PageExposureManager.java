package unnamed;

import com.vallenix.android.tracker.view.ViewEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Reports what the user has seen to the analytics tracker: items on screen (each counted while
 * active and not paused) and logged page events with their parameters.
 */
public final class PageExposureManager {

    private static final PageExposureManager INSTANCE = new PageExposureManager();

    /** The items counted so far; an item leaves when it is no longer used. */
    private static final Set<ExposureItem> registered =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private PageExposureManager() {
    }

    public static PageExposureManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reports the exposure of the item, a part of the page, now, if it is active and not paused:
     * under the page's id, with the extra parameters if any.
     */
    public static void report(ExposureItem item, ExposureItem page, Map<String, String> extras) {
        if (!item.isActive() || item.isPaused()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (extras != null) {
            params.putAll(extras);
        }
        params.put("page_id", page != null ? page.getPageId() : item.getPageId());
        params.put("key", item.getKey());
        EventTracker.getInstance().onEventWithParams(AppContextHolder.getContext(), item.getEventName(), params);
    }

    /** Counts the item from now on; its first exposure is reported once, like {@link #report}. */
    public static void register(ExposureItem item, ExposureItem page, Map<String, String> extras) {
        if (registered.add(item)) {
            report(item, page, extras);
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

    /** Reports an event on a view of the page, under the page's id and the event's type. */
    public static void record(ExposureItem page, ViewEvent event) {
        Map<String, String> params = new HashMap<>();
        params.put("page_id", page != null ? page.getPageId() : "");
        params.put("type", event.type.name().toLowerCase());
        EventTracker.getInstance().onEventWithParams(AppContextHolder.getContext(), event.name, params);
    }
}
