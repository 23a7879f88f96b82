/*
 * Gives the WeChat app id from the build configuration through one shared instance, read anew on
 * each call.
 */
package unnamed;

import com.vallenix.android.uni.BuildConfig;

/**
 * The app's WeChat Open Platform settings.
 */
public final class WxConfig {

    private static final WxConfig INSTANCE = new WxConfig();

    public static WxConfig getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return BuildConfig.WEIXIN_APP_ID;
    }
}
