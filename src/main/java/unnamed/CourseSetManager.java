package unnamed;

/**
 * The current course set (question bank) as the tiku home asks for it; hands on to
 * {@link AppRuntime}, which keeps it.
 */
public final class CourseSetManager {

    private static final CourseSetManager INSTANCE = new CourseSetManager();

    private CourseSetManager() {
    }

    public static CourseSetManager getInstance() {
        return INSTANCE;
    }

    /** The current course set's id, or 0 when none is chosen. */
    public int getCurrentCourseSetId() {
        return AppRuntime.getInstance().getCourseSetId();
    }

    /** The current course set's prefix. */
    public String getCurrentCourseSetPrefix() {
        return AppRuntime.getInstance().getCourseSetPrefix();
    }
}
