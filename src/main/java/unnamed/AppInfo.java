package unnamed;

import com.vallenix.android.uni.data.course.CourseWithConfig;
import com.vallenix.android.uni.logic.CourseManager;

/** What the app is showing now: the course chosen in the {@link CourseManager}. */
public class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    /** The current course; null when none is chosen. */
    public CourseWithConfig getCourse() {
        return CourseManager.getInstance().getCurrentCourse();
    }
}
