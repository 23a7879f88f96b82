/*
 * Stand-in for the tracking (analytics) SDK, which no Maven registry serves: it keeps what the app hands it and does
 * nothing more.
 */
package unnamed;

import android.app.Application;

public final class TrackingSdk {

    private static final TrackingSdk INSTANCE = new TrackingSdk();

    private Application context;

    private TrackingSdk() {
    }

    public static TrackingSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application;
    }
}
