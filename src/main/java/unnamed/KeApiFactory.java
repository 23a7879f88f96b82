/*
 * Builds a KeService whose base URL joins the shared prefix, the staging or production host chosen
 * by the test-environment flag, and a slash.
 */
package unnamed;

import com.vallenix.android.common.FbAppConfig;

public final class KeApiFactory {


    public static KeService create() {
        String host = FbAppConfig.getInstance().isTestEnvironment() ? "api.staging-host.example" : "api.prod-host.example";
        String baseUrl = String.format("%s%s/", UrlPrefixProvider.getPrefix(), host);
        return ApiServiceFactory.getInstance().create(baseUrl, KeService.class);
    }
}
