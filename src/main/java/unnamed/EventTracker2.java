package unnamed;

import android.util.Log;
import android.view.View;

import com.vallenix.android.kuaiji.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tracking of views: a view carries its element id, type and properties, and each event on it is
 * reported with them. Stand-in for the analytics service: events are written to the log.
 */
public class EventTracker2 {

    private static final String TAG = "EventTracker2";

    private static final EventTracker2 INSTANCE = new EventTracker2();

    public static EventTracker2 getInstance() {
        return INSTANCE;
    }

    /** The properties kept on the view, made on first use. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> properties(View view) {
        Object tag = view.getTag(R.id.event_tracker_properties);
        if (tag instanceof Map) {
            return (Map<String, Object>) tag;
        }
        Map<String, Object> properties = new LinkedHashMap<>();
        view.setTag(R.id.event_tracker_properties, properties);
        return properties;
    }

    public static void setAttribute(View view, String key, Object value) {
        if (view != null) {
            properties(view).put(key, value);
        }
    }

    public static void setElementId(View view, String elementId) {
        setAttribute(view, "element_id", elementId);
    }

    public static void setElementType(View view, String elementType) {
        setAttribute(view, "element_type", elementType);
    }

    public static void setProperties(View view, String key, Object value) {
        setAttribute(view, key, value);
    }

    /** Sets alternating key, value pairs. */
    public static void setProperties(View view, Object[] keyValues) {
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            setAttribute(view, String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
    }

    /** Reports the event on the view with the view's properties and the extra ones. */
    public void track(View view, String event, Map<String, Object> extra) {
        Map<String, Object> all = new LinkedHashMap<>();
        if (view != null) {
            all.putAll(properties(view));
        }
        if (extra != null) {
            all.putAll(extra);
        }
        Log.d(TAG, event + " " + all);
    }

    public void trackClick(View view, String event) {
        track(view, event, null);
    }

    public void trackClick(View view, String event, Map<String, Object> extra) {
        track(view, event, extra);
    }

    public void logEvent(View view, String event, Map<String, Object> extra) {
        track(view, event, extra);
    }
}
