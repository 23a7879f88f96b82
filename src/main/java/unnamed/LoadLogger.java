/*
 * Writes one log line for each load of a live or replay episode, tagged "EpisodeLoad".
 */
package unnamed;

import android.util.Log;

/** Logs how loading a live (or replay) page's episode went. */
public final class LoadLogger {

    private static final String TAG = "EpisodeLoad";

    private LoadLogger() {
    }

    public static void logLoadSuccess(boolean live, long episodeId) {
        Log.i(TAG, (live ? "live" : "replay") + " episode " + episodeId + " loaded");
    }

    /**
     * Failures go out at warning level with the given message appended.
     */
    public static void logLoadFailure(boolean live, long episodeId, String message) {
        Log.w(TAG, (live ? "live" : "replay") + " episode " + episodeId + " failed: " + message);
    }
}
