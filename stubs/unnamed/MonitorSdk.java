/*
 * Stand-in for the performance monitor SDK, which no Maven registry serves: it keeps what it is
 * given and monitors nothing.
 */
package unnamed;

import android.app.Application;

public final class MonitorSdk {

    private static final MonitorSdk INSTANCE = new MonitorSdk();

    private Application application;
    private String appKey;
    private String appId;

    private MonitorSdk() {
    }

    public static MonitorSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appKey, String appId) {
        this.application = application;
        this.appKey = appKey;
        this.appId = appId;
    }
}
