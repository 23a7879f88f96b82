/*
 * Stand-in for the API signing SDK, which no Maven registry serves: it keeps what the app hands it and does
 * nothing more.
 */
package unnamed;

import android.app.Application;

public final class ApiSdk {

    private static final ApiSdk INSTANCE = new ApiSdk();

    private Application context;

    private ApiSdk() {
    }

    public static ApiSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application;
    }
}
