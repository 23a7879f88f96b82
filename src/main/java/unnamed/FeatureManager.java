package unnamed;

/**
 * Which one-time guides the lecture pages show.
 */
public final class FeatureManager {

    private static final FeatureManager INSTANCE = new FeatureManager();

    private FeatureManager() {
    }

    public static FeatureManager getInstance() {
        return INSTANCE;
    }

    /** The filter's guide is shown only where the lecture filter itself is on. */
    public boolean isFilterGuideEnabled() {
        return LectureConfig.getInstance().isFilterEnabled();
    }
}
