/*
 * Picks the web host for the test or production environment and builds a HeraWebService client
 * bound to that base URL.
 */
package unnamed;

import com.vallenix.android.common.FbAppConfig;

public final class HeraWebApi {
    /**
     * The host is chosen on each call, so the current test flag in the config decides it.
     */
    public static String getBaseUrl() {
        if (FbAppConfig.getInstance().isTestEnv()) {
            return UrlPrefixProvider.getPrefix() + "webapp.test.example";
        }
        return UrlPrefixProvider.getPrefix() + "webapp.example";
    }

    public static HeraWebService getWebApi() {
        return ApiServiceFactory.getInstance().create(getBaseUrl(), HeraWebService.class);
    }
}
