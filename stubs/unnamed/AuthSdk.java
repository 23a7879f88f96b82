/*
 * Stand-in for the third-party sign-in SDK, which no Maven registry serves: it keeps what it is
 * given.
 */
package unnamed;

import android.app.Application;

public final class AuthSdk {

    private static final AuthSdk INSTANCE = new AuthSdk();

    private Application application;
    private String appId;

    private AuthSdk() {
    }

    public static AuthSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
