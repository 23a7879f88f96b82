/*
 * Stand-in for the media player SDK, which no Maven registry serves: it keeps what it is given.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public final class MediaManager {

    /** Shares what the player is showing, by its share id. */
    public interface Handler {
        void share(Context context, String shareId);
    }

    private static final MediaManager INSTANCE = new MediaManager();

    private Application application;
    private Handler handler;
    private int logLevel;

    private MediaManager() {
    }

    public static MediaManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
