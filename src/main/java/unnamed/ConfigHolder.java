package unnamed;

public class ConfigHolder {
    /**
     * Process-wide static slot; null until setConfig has been called.
     */
    public static Config config;

    /** The loaded config and what it allows, as {@link AppConfig} holds them. */
    public static AppConfig getInstance() {
        if (AppConfig.getInstance().config == null) {
            AppConfig.init();
        }
        return AppConfig.getInstance();
    }

    public static Config getConfig() {
        return config;
    }

    public static void setConfig(Config config) {
        ConfigHolder.config = config;
    }
}
