package unnamed;

import com.vallenix.android.uni.data.RemoteConfig;

/**
 * The hot-sale waits of the remote config that {@link EnrollManager} holds: how many seconds at
 * most an order of a hot lecture waits before it is made. 0 until the config is loaded.
 */
public final class ServerConfigManager {

    private static final ServerConfigManager INSTANCE = new ServerConfigManager();

    /** The remote config, or null while none is loaded. */
    public RemoteConfig config;

    public static ServerConfigManager getInstance() {
        INSTANCE.config = EnrollManager.getInstance().current;
        return INSTANCE;
    }

    public int getHotSaleDelay() {
        return config == null || config.getParams() == null ? 0 : config.getParams().getHotSaleDelay();
    }
}
