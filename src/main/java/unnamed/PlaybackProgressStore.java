package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallenix.android.business.ke.data.Episode;

/**
 * Where each replayed episode was left, in seconds, so that the next visit can offer to go on
 * from there.
 */
public final class PlaybackProgressStore {

    private static final String PREFS = "replay_progress";

    private PlaybackProgressStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(Episode episode) {
        return "episode." + episode.getId();
    }

    /** The position the episode was left at, 0 when never played. */
    public static int getLastPosition(Episode episode) {
        if (episode == null) {
            return 0;
        }
        return prefs(AppContext.get()).getInt(key(episode), 0);
    }

    public static void save(Context context, Episode episode, int positionSeconds) {
        if (episode != null) {
            prefs(context).edit().putInt(key(episode), positionSeconds).apply();
        }
    }
}
