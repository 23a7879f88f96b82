package unnamed;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.module.video.play.page.mp4.Mp4Activity;

/** The position played of an episode's video. */
public final class PlaybackTimeUtils {

    private PlaybackTimeUtils() {
    }

    /** The seconds of the episode played so far, as the mp4 page saved them; 0 if none. */
    public static int getProgressSeconds(Episode episode) {
        return Mp4Activity.getSavedProgress(AppRuntime2.getInstance().getApplication(), episode);
    }
}
