package unnamed;

import com.vallenix.android.common.FbAppConfig;

/**
 * The ape (API) server the app talks to. Its host follows the server environment of FbAppConfig
 * (see AppConfig.getApiHost); a host typed in by hand goes to ApiHostManager.
 */
public final class ApeServer {

    private ApeServer() {
    }

    public static void useTestServer() {
        useServer(FbAppConfig.ServerType.TEST);
    }

    public static void useOnlineServer() {
        useServer(FbAppConfig.ServerType.ONLINE);
    }

    public static void setHost(String host) {
        ApiHostManager.getInstance().setHost(host);
    }

    /** Keeps the build's other settings and changes only the server environment. */
    static void useServer(FbAppConfig.ServerType serverType) {
        FbAppConfig config = FbAppConfig.getInstance();
        config.init(config.getAppType(), config.getAppName(), config.getVersionName(), serverType, config.isDebug());
    }
}
