package unnamed;

import com.vallenix.android.common.FbAppConfig;

/**
 * Switches of the build: an internal build checks for inner-test versions, and the home data is
 * only loaded for a signed-in user.
 */
public final class FeatureFlags {

    private static final FeatureFlags INSTANCE = new FeatureFlags();

    private FeatureFlags() {
    }

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    public static boolean isInnerTest() {
        return FbAppConfig.getInstance().isInternalBuild();
    }

    /** The login check is in force in every build. */
    public static boolean isLoginCheckEnabled() {
        return true;
    }
}
