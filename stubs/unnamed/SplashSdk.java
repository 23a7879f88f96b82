/*
 * Stand-in for the splash ad SDK, which no Maven registry serves: it keeps what the app hands it and does
 * nothing more.
 */
package unnamed;

import android.app.Application;

public final class SplashSdk {

    private static final SplashSdk INSTANCE = new SplashSdk();

    private Application context;

    private SplashSdk() {
    }

    public static SplashSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application;
    }
}
