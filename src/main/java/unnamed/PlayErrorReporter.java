package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Reports a video that failed to play, by its episode. */
public final class PlayErrorReporter {

    private PlayErrorReporter() {
    }

    public static void report(long episodeId, String detail) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("episode_id", episodeId);
        params.put("detail", detail);
        EventTracker2.getInstance().track(null, "video_play_error", params);
    }
}
