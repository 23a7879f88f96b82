package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Global analytics sink. Setting instance routes all events to it; while it is null, every call
 * goes to noOp and does nothing.
 */
public abstract class EventTracker {
    public static EventTracker instance = null;

    public abstract void onInit(Context context);

    public abstract void onEvent(Context context, String event);

    public abstract void onEventWithParams(Context context, String event, Map<String, String> params);

    public abstract void onPageStart(String pageName);

    public abstract void onPageStop(String pageName);

    public abstract void onPageView(String s);

    public static EventTracker getInstance() {
        if (instance == null) {
            return noOp;
        }
        return instance;
    }

    public static EventTracker noOp = new EventTracker() {
        @Override
        public void onInit(Context context) {

        }

        @Override
        public void onEvent(Context context, String event) {
        }

        @Override
        public void onEventWithParams(Context context, String event, Map<String, String> params) {
        }

        @Override
        public void onPageStart(String pageName) {

        }

        @Override
        public void onPageStop(String pageName) {

        }

        @Override
        public void onPageView(String s) {
        }
    };

    public static void logEventWithId(long id, Object... params) {
        logEventWithArgs(String.valueOf(id), params);
    }

    /** Same as {@link #logEventWithId}. */
    public static void track(long id, Object... params) {
        logEventWithId(id, params);
    }

    /** The parameters that the next {@link #track(String)} sends. */
    private final Map<String, String> pendingParams = new HashMap<>();

    /** Adds a parameter to the next event this tracker sends. */
    public EventTracker setParam(String key, String value) {
        pendingParams.put(key, value);
        return this;
    }

    /** Drops the parameters set so far. */
    public EventTracker reset() {
        pendingParams.clear();
        return this;
    }

    /** Same as {@link #setParam}. */
    public EventTracker addParam(String key, String value) {
        return setParam(key, value);
    }

    /** Same as {@link #setParam}, for a number. */
    public EventTracker addParam(String key, int value) {
        return setParam(key, String.valueOf(value));
    }

    /** Adds the page's source (its "fb_source" extra), when the intent has one. */
    public EventTracker withIntent(android.content.Intent intent) {
        String source = intent == null ? null : intent.getStringExtra("fb_source");
        if (source != null) {
            setParam("fb_source", source);
        }
        return this;
    }

    /** Same as {@link #setParam}. */
    public EventTracker add(String key, String value) {
        return setParam(key, value);
    }

    /** Adds the properties every event carries: the user id and the current course set. */
    public EventTracker addCommonProperties() {
        setParam("user_id", String.valueOf(AppRuntime.getInstance().getUserId()));
        setParam("course_set", String.valueOf(AppRuntime.getInstance().getCourseSetPrefix()));
        return this;
    }

    /** Same as {@link #addCommonProperties}. */
    public EventTracker prepare() {
        return addCommonProperties();
    }

    /** Same as {@link #track(String)}. */
    public void trackEvent(String event) {
        track(event);
    }

    /** Same as {@link #track(String)}. */
    public void log(String event) {
        track(event);
    }

    /** Sends the event with the parameters set since the last one. */
    public void track(String event) {
        Map<String, String> params = new HashMap<>(pendingParams);
        pendingParams.clear();
        if (params.isEmpty()) {
            onEvent(AppContextHolder.getContext(), event);
        } else {
            onEventWithParams(AppContextHolder.getContext(), event, params);
        }
    }

    /** A tracker of its own for one event, which sends to the app's tracker. */
    public static EventTracker create() {
        final EventTracker target = getInstance() != null ? getInstance() : noOp;
        return new EventTracker() {
            @Override
            public void onInit(android.content.Context context) {
                target.onInit(context);
            }

            @Override
            public void onEvent(android.content.Context context, String event) {
                target.onEvent(context, event);
            }

            @Override
            public void onEventWithParams(android.content.Context context, String event, Map<String, String> params) {
                target.onEventWithParams(context, event, params);
            }

            @Override
            public void onPageStart(String pageName) {
                target.onPageStart(pageName);
            }

            @Override
            public void onPageStop(String pageName) {
                target.onPageStop(pageName);
            }

            @Override
            public void onPageView(String s) {
                target.onPageView(s);
            }
        };
    }

    /** Same as {@link #setParam}. */
    public EventTracker put(String key, String value) {
        return setParam(key, value);
    }

    /** Adds the page's route parameters that say where it was opened from ("from", "source"). */
    public EventTracker putIntentParams(android.content.Intent intent) {
        if (intent != null) {
            for (String key : new String[]{"from", "source"}) {
                String value = intent.getStringExtra(key);
                if (value != null) {
                    setParam(key, value);
                }
            }
        }
        return this;
    }

    /**
     * params are key/value pairs: ("a", 1, "b", 2) sends {a=1, b=2}. An odd count logs an error
     * and drops the last key. Zero or one param sends a plain event without params.
     */
    public static void logEventWithArgs(String id, Object... params) {
        if (EventTracker.getInstance() == null) {
            return;
        }
        if (params.length > 1) {
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < params.length; i += 2) {
                if (i + 1 >= params.length) {
                    Log.e(EventTracker.class.getSimpleName(), "ERROR!! wrong arguments " + params.length);
                    break;
                }
                // String.valueOf turns null into "null", and a repeated key keeps its last value.
                map.put(String.valueOf(params[i]), String.valueOf(params[i + 1]));
            }

            EventTracker.getInstance().onEventWithParams(AppContextHolder.getContext(), String.valueOf(id), map);
        } else {
            EventTracker.getInstance().onEvent(AppContextHolder.getContext(), String.valueOf(id));
        }
    }

    /** Starts an event carrying this property; track sends it to this tracker. */
    public Event addProperty(String key, String value) {
        return new Event(this).addProperty(key, value);
    }

    /** An event being built: its properties, sent by track under an event name. */
    public static final class Event {
        private final EventTracker tracker;
        private final Map<String, String> properties = new HashMap<>();

        Event(EventTracker tracker) {
            this.tracker = tracker;
        }

        public Event addProperty(String key, String value) {
            properties.put(key, value);
            return this;
        }

        public void track(String event) {
            tracker.onEventWithParams(AppContextHolder.getContext(), event, properties);
        }

        /** Sends the properties as a view of this page: an event named after the page. */
        public void trackPage(String page) {
            track(page);
        }
    }
}
