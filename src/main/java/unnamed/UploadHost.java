package unnamed;

import com.vallenix.android.common.FbAppConfig;

/** The host that takes uploaded files (images of feedback and posts). */
public final class UploadHost {

    private UploadHost() {
    }

    /** The upload host's base URL: the test host in the test environment. */
    public static String getBaseUrl() {
        return "https://" + (FbAppConfig.getInstance().isTestEnv() ? "staging.example" : "service.example");
    }
}
