/*
 * Builds the web-app API service against a host chosen by the app config: the staging host when it
 * reports a test environment, and the production host otherwise. Either host gets the prefix from
 * UrlPrefixProvider.
 */
package unnamed;

import com.vallenix.android.common.FbAppConfig;

public final class WebAppClient {
    public static String getBaseUrl() {
        return FbAppConfig.getInstance().isTestEnv()
                ? UrlPrefixProvider.getPrefix() + "hera-webapp.staging.example"
                : UrlPrefixProvider.getPrefix() + "hera-webapp.example";
    }

    public static WebAppApi createApi() {
        // The base URL is re-evaluated on each call, so an environment switch takes effect for
        // services created afterwards.
        return ApiServiceFactory.getInstance().create(getBaseUrl(), WebAppApi.class);
    }

    /** The same service as createApi. */
    public static WebAppApi getInstance() {
        // Builds a new service on every call, exactly as createApi does; nothing is cached here.
        return createApi();
    }
}
