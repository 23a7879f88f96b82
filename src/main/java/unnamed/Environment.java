package unnamed;

import com.vallenix.android.common.FbAppConfig;

/**
 * Hosts of the app's web pages, for the test or the online environment.
 */
public class Environment {

    private static final String TEST_HOST = "http://test.app-host.example";
    private static final String ONLINE_HOST = "https://www.app-host.example";

    public static String getBaseUrl() {
        return FbAppConfig.getInstance().isTestEnv() ? TEST_HOST : ONLINE_HOST;
    }

    /** The H5 pages share the web host. */
    public static String getH5Url() {
        return getBaseUrl();
    }
}
