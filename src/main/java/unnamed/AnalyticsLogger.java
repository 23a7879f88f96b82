package unnamed;

import com.vallenix.android.business.ke.data.Episode;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The course pages' analytics events: the event name, the element acted on, the episode, the
 * page's source type and where on the page (11 landscape, 12 portrait; -1 none).
 */
public final class AnalyticsLogger {

    private AnalyticsLogger() {
    }

    public static void logEvent(Episode episode, String event, String element, int sourceType, int position) {
        Map<String, String> config = new HashMap<>();
        config.put("event_id", event);
        Map<String, Object> params = new LinkedHashMap<>();
        if (episode != null) {
            params.put("episode_id", episode.getId());
            params.put("biz_id", episode.getBizId());
        }
        if (element != null) {
            params.put("element", element);
        }
        params.put("source_type", sourceType);
        if (position >= 0) {
            params.put("position", position);
        }
        EventLogger.log(config, params, null);
    }
}
