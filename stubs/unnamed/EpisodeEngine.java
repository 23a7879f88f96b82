/*
 * Stand-in for the episode (replay) engine SDK, which no Maven registry serves: it keeps the
 * callback that parses an episode's meta data and plays nothing.
 */
package unnamed;

import android.app.Application;

import com.vallenix.android.truman.common.data.EpisodeMeta;

public final class EpisodeEngine {

    /** Parses an episode's meta data for the engine. */
    public interface Callback {
        EpisodeMeta parseMeta(byte[] bytes, int length);
    }

    private static boolean prepared;
    private static Application application;
    private static Callback callback;

    private EpisodeEngine() {
    }

    public static void prepare() {
        prepared = true;
    }

    public static void start(Application application, Callback callback) {
        EpisodeEngine.application = application;
        EpisodeEngine.callback = callback;
    }
}
