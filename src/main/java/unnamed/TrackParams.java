package unnamed;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tracking parameters of a page (such as the course it shows), put while the page is in front and
 * added to the events logged for it.
 */
public final class TrackParams {
    private static final TrackParams INSTANCE = new TrackParams();

    private final Map<Activity, Map<String, String>> pageParams = new WeakHashMap<>();

    private TrackParams() {
    }

    public static TrackParams getInstance() {
        return INSTANCE;
    }

    /** Puts a parameter for the activity in front; without one it is dropped. */
    public static void put(String key, String value) {
        Activity activity = ActivityHolder.getInstance().getActivity();
        if (activity == null) {
            return;
        }
        synchronized (INSTANCE) {
            INSTANCE.pageParams.computeIfAbsent(activity, a -> new HashMap<>()).put(key, value);
        }
    }

    /** A copy of the activity's parameters, empty when none were put. */
    public synchronized Map<String, String> getPageParams(Activity activity) {
        Map<String, String> params = pageParams.get(activity);
        return params == null ? new HashMap<>() : new HashMap<>(params);
    }
}
