/*
 * Stand-in for the network cache SDK, which no Maven registry serves: it keeps what the app hands it and does
 * nothing more.
 */
package unnamed;

import android.app.Application;

public final class CacheSdk {

    private static final CacheSdk INSTANCE = new CacheSdk();

    private Application context;

    private CacheSdk() {
    }

    public static CacheSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application;
    }
}
