/*
 * Builds the interview API client, picking the test or production host from app config, adding the
 * shared URL prefix and the interview path.
 */
package unnamed;

import com.vallenix.android.common.FbAppConfig;

public final class ApiClientFactory {

    public static InterviewApi createInterviewApi() {
        String url = FbAppConfig.get().isTestEnv() ? "keapi-test.example" : "keapi.example";
        url = String.format("%s%s/interview/android/", UrlPrefixProvider.getPrefix(), url);
        return ApiServiceFactory.getDefault().create(url, InterviewApi.class);
    }
}
