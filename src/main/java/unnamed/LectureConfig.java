package unnamed;

import com.vallenix.android.uni.BuildConfig;
import com.vallenix.android.uni.data.RemoteConfig;

import java.util.List;

/**
 * The lecture lists' switches from the remote config: the category filter is on for the app
 * versions that the config's lectureFilter names.
 */
public final class LectureConfig {

    private static final LectureConfig INSTANCE = new LectureConfig();

    private LectureConfig() {
    }

    public static LectureConfig getInstance() {
        return INSTANCE;
    }

    /** Off until the remote config is loaded, and for versions its lectureFilter does not name. */
    public boolean isFilterEnabled() {
        RemoteConfig config = EnrollManager.getInstance().current;
        if (config == null || config.getParams() == null) {
            return false;
        }
        List<String> versions = config.getParams().getLectureFilter();
        return versions != null && versions.contains(BuildConfig.VERSION_NAME);
    }
}
