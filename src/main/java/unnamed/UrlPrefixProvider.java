package unnamed;

import com.vallenix.android.common.FbAppConfig;

/** The scheme that the app's service URLs start with: plain http on the test environment, else https. */
public final class UrlPrefixProvider {

    public static String getPrefix() {
        return FbAppConfig.getInstance().isTestEnv() ? "http://" : "https://";
    }
}
