/*
 * Stand-in for the sign-in SDK, which no Maven registry serves: it keeps what the app hands it and does
 * nothing more.
 */
package unnamed;

import android.app.Application;

public final class GlobalSdk {

    private static final GlobalSdk INSTANCE = new GlobalSdk();

    private Application context;

    private GlobalSdk() {
    }

    public static GlobalSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application;
    }
}
