/*
 * Stand-in for the push SDK's config, which no Maven registry serves: it keeps the ids it is given
 * and receives no pushes.
 */
package unnamed;

import android.app.Application;

public final class PushConfig {

    private static final PushConfig INSTANCE = new PushConfig();

    private String xiaomiAppId;
    private String xiaomiAppKey;
    private String mockId;
    private String mockKey;
    private Application application;

    private PushConfig() {
    }

    public static PushConfig getInstance() {
        return INSTANCE;
    }

    public void setXiaomiAppId(String xiaomiAppId) {
        this.xiaomiAppId = xiaomiAppId;
    }

    public void setXiaomiAppKey(String xiaomiAppKey) {
        this.xiaomiAppKey = xiaomiAppKey;
    }

    public void setMockId(String mockId) {
        this.mockId = mockId;
    }

    public void setMockKey(String mockKey) {
        this.mockKey = mockKey;
    }

    public void init(Application application) {
        this.application = application;
    }
}
