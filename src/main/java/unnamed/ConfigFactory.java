package unnamed;

import com.vallenix.android.uni.config.UniConfig;

/** The app config the config loader last put into {@link AppContext}; null until it has. */
public final class ConfigFactory {

    private ConfigFactory() {
    }

    public static UniConfig create() {
        return AppContext.getInstance().appConfig;
    }
}
