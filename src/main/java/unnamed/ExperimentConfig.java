package unnamed;

/**
 * Which home layout to use.
 */
public class ExperimentConfig {

    /**
     * The full home, with the video and study-center pages, shows only once the user has agreed
     * to the privacy terms.
     */
    public static boolean isDiscoveryMode() {
        return PrivacyHelper.isAgreed();
    }
}
