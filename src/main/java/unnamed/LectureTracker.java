/*
 * Records lecture-page analytics: trackShow and trackClick differ only in the event name,
 * "lecture_show" or "lecture_click", and both hand the same five fields to track, which posts them
 * through EventTracker2.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The events of a bought lecture's page: what was shown and what was clicked, on which lecture. */
public final class LectureTracker {

    /**
     * Holds only static methods, so no instance is made.
     */
    private LectureTracker() {
    }

    public static void trackShow(String courseKey, String lectureTitle, long lectureId, long episodeId, String element) {
        track("lecture_show", courseKey, lectureTitle, lectureId, episodeId, element);
    }

    public static void trackClick(String courseKey, String lectureTitle, long lectureId, long episodeId, String element) {
        track("lecture_click", courseKey, lectureTitle, lectureId, episodeId, element);
    }

    private static void track(String event, String courseKey, String lectureTitle, long lectureId, long episodeId,
                              String element) {
        // LinkedHashMap keeps the keys in the order they are put below: course, title, lecture id,
        // episode id, element.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("course", courseKey);
        params.put("lecture_title", lectureTitle);
        params.put("lecture_id", lectureId);
        params.put("episode_id", episodeId);
        params.put("element", element);
        EventTracker2.getInstance().track(null, event, params);
    }
}
