package unnamed;

import com.vallenix.android.uni.data.RemoteConfig;

/**
 * The feature switches of the remote config that {@link EnrollManager} holds (null until loaded),
 * and whether mock exams are on ({@link ConfigManager}).
 */
public final class FeatureSwitchManager {

    private static final FeatureSwitchManager INSTANCE = new FeatureSwitchManager();

    public RemoteConfig appConfig;

    public static FeatureSwitchManager getInstance() {
        INSTANCE.appConfig = EnrollManager.getInstance().current;
        return INSTANCE;
    }

    /** A switch is on when it holds entries and none is blank. */
    public static boolean isEnabled(java.util.List<String> values) {
        return EnrollManager.isPositionComplete(values);
    }

    public boolean isMkdsEnabled() {
        return ConfigManager.getInstance().isMkdsEnabled();
    }
}
