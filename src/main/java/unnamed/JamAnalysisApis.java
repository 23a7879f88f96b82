/*
 * Creates a JamAnalysisApi client whose base URL is the provider prefix, then the test or live
 * host as FbAppConfig reports, then /jamanalysis/android/.
 */
package unnamed;

import com.vallenix.android.common.FbAppConfig;

public final class JamAnalysisApis {
    public static JamAnalysisApi createApi() {
        String url = UrlPrefixProvider.getPrefix() + (FbAppConfig.getInstance().isTestEnv()
            ? "service-test.example"
            : "service.example");
        return ApiServiceFactory.getInstance().create(url + "/jamanalysis/android/", JamAnalysisApi.class);
    }
}
