/*
 * Stand-in for the WeChat share SDK, which no Maven registry serves: it keeps the app id it is given.
 */
package unnamed;

public final class WechatShare {

    private static final WechatShare INSTANCE = new WechatShare();

    private String appId;

    private WechatShare() {
    }

    public static WechatShare getInstance() {
        return INSTANCE;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
