/*
 * Stand-in for the analytics tracker SDK, which no Maven registry serves: it keeps what the app hands it and does
 * nothing more.
 */
package unnamed;

import android.app.Application;

public final class Tracker {

    private static final Tracker INSTANCE = new Tracker();

    private Application context;

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application;
    }
}
