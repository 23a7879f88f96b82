/*
 * Stand-in for the statistics SDK, which no Maven registry serves: it keeps what the app hands it and does
 * nothing more.
 */
package unnamed;

import android.app.Application;

public final class StatSdk {

    private static final StatSdk INSTANCE = new StatSdk();

    private Application context;

    private StatSdk() {
    }

    public static StatSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application;
    }
}
