/*
 * Stand-in for the share SDK, which no Maven registry serves: it keeps what the app hands it and does
 * nothing more.
 */
package unnamed;

import android.app.Application;

public final class ShareSdk {

    private static final ShareSdk INSTANCE = new ShareSdk();

    private Application context;

    private ShareSdk() {
    }

    public static ShareSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application;
    }
}
