package unnamed;

public class ConfigHolder {
    /**
     * Process-wide static slot; null until setConfig has been called.
     */
    public static Config config;

    public static Config getConfig() {
        return config;
    }

    public static void setConfig(Config config) {
        ConfigHolder.config = config;
    }
}
