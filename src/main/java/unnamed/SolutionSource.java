package unnamed;

/**
 * Where a course's solutions come from: the keypoint tree of a course (optionally in smart mode),
 * loaded as one step of the home screen's data loading. Its nested kinds name the stores that
 * solutions are browsed from.
 */
public class SolutionSource {

    /** The question store that a check-question screen reads its keypoints from. */
    public enum Kind {
        COLLECT
    }

    /** The saved solution lists: their history category and the key they are stored under. */
    public enum Type {
        ERROR("error"),
        COLLECT("collect"),
        NOTES("note"),
        GIANT("giant");

        public final String key;

        Type(String key) {
            this.key = key;
        }
    }

    /** How the keypoint tree is chosen; SMART follows the user's ability. */
    public enum Mode {
        SMART
    }

    protected final int courseId;
    protected final Mode mode;

    public SolutionSource(int courseId, Mode mode) {
        this.courseId = courseId;
        this.mode = mode;
    }

    /** The cache key of this course's keypoints, apart for each mode. */
    protected String getCacheKey() {
        return "keypoints_" + courseId + (mode == null ? "" : "_" + mode.name().toLowerCase());
    }

    /** The cached result shown before the load finishes; none by default. */
    public Object loadCache() {
        return null;
    }

    /** A fresh result arrived; it is handed on to onSuccess. */
    protected void onDataLoaded(Object result) {
        onSuccess(result);
    }

    /** Shows a result, cached or fresh. */
    protected void onSuccess(Object result) {
    }
}
