package unnamed;

import com.vallenix.android.common.FbAppConfig;

/**
 * The API hosts: the online host, or the test host in a test environment.
 */
public final class StringEncoder {

    public static final String ONLINE_API_HOST = "https://api.app-host.example";
    public static final String TEST_API_HOST = "http://test.app-host.example";

    /** The API host with scheme and no trailing slash, e.g. "https://api.app-host.example". */
    public static String getApiHost() {
        return FbAppConfig.getInstance().isTestEnv() ? TEST_API_HOST : ONLINE_API_HOST;
    }

    /** The root of a question bank's pages on the API host, e.g. "https://api.app-host.example/android/zjjs". */
    public static String getHost(String tiCourse) {
        return String.format("%s/android/%s", getApiHost(), tiCourse);
    }
}
