package unnamed;

import com.vallenix.android.business.ke.data.Episode;

/** What kind of live class an episode is: with the mic race, with in-class exercises. */
public final class LiveTypeHelper {

    private LiveTypeHelper() {
    }

    public static boolean isScrambleMicEnabled(Episode episode) {
        return episode != null && episode.isScrambleMic();
    }

    public static boolean hasExercise(Episode episode) {
        return episode != null && episode.isHasExercise();
    }
}
