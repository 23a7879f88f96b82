/*
 * Stand-in for the app-store update SDK, which no Maven registry serves: it keeps what it is given
 * and never finds an update.
 */
package unnamed;

import android.app.Application;

public final class UpdateSdk {

    private static final UpdateSdk INSTANCE = new UpdateSdk();

    private Application application;
    private String app;
    private String product;
    private String version;

    private UpdateSdk() {
    }

    public static UpdateSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void configure(String app, String product, String version) {
        this.app = app;
        this.product = product;
        this.version = version;
    }
}
