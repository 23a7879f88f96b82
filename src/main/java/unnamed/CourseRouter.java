package unnamed;

import android.content.Context;

import com.vallenix.android.business.ke.data.Goods;

import java.util.LinkedHashMap;
import java.util.Map;

/** The events of the lecture course pages. */
public final class CourseRouter {

    private CourseRouter() {
    }

    /** Reports an action on a course page by its name. */
    public static void trackEvent(Context context, String name) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("name", name);
        EventTracker2.getInstance().track(null, "course_event", params);
    }

    /** Reports that a goods card was seen on the page it was opened from. */
    public static void logExposure(Context context, String fromPage, Goods goods, String event, Map<String, String> extra) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("fb_source", fromPage);
        params.put("id", goods.getId());
        params.put("type", goods.getContentType());
        if (extra != null) {
            params.putAll(extra);
        }
        EventTracker2.getInstance().track(null, event, params);
    }
}
