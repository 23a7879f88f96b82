/*
 * Process-wide static holder of an enabled flag, which starts false, and a config provider, which
 * starts as DefaultConfigProvider; both are public and writable.
 */
package unnamed;

public final class GlobalConfig {
    public static boolean enabled;
    public static final GlobalConfig INSTANCE;
    public static ConfigProvider provider;

    static {
        INSTANCE = new GlobalConfig();
        provider = new DefaultConfigProvider();
    }

    public final ConfigProvider getProvider() {
        return provider;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
