package unnamed;

import android.content.Context;

import com.vallenix.android.business.ke.data.Episode;

/**
 * Plays a ke episode that was loaded from the server.
 */
public final class EpisodeRouteHelper {

    private EpisodeRouteHelper() {
    }

    /** Opens the episode's replay screen. */
    public static boolean playEpisode(Context context, Episode episode) {
        return LectureRouter.open(context, (int) episode.getId(), "kjstudy_course_detail");
    }
}
