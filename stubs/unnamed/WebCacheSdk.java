/*
 * Stand-in for the web page cache SDK, which no Maven registry serves: it keeps what the app hands it and does
 * nothing more.
 */
package unnamed;

import android.app.Application;

public final class WebCacheSdk {

    private static final WebCacheSdk INSTANCE = new WebCacheSdk();

    private Application context;

    private WebCacheSdk() {
    }

    public static WebCacheSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application;
    }
}
