package unnamed;

import com.vallenix.android.truman.engine.ReplayEngine;

/**
 * Switches the video streams a replay engine plays.
 */
public final class VideoStreamHelper {

    private VideoStreamHelper() {
    }

    /** Plays (or drops) the video of the room's large window; its audio goes on. */
    public static void setLargeVideoEnabled(ReplayEngine engine, boolean enabled) {
        if (engine != null && !engine.isRelease()) {
            engine.largeVideoEnabled = enabled;
        }
    }
}
