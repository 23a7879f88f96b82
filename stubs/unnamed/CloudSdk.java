/*
 * Stand-in for the cloud-config SDK, which no Maven registry serves: it keeps what the app hands it and does
 * nothing more.
 */
package unnamed;

import android.app.Application;

public final class CloudSdk {

    private static final CloudSdk INSTANCE = new CloudSdk();

    private Application context;

    private CloudSdk() {
    }

    public static CloudSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application;
    }
}
