package unnamed;

import android.app.Activity;

import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;

import java.util.List;

/** Opens the question search ("/ti/search") over the courses of a course set. */
public final class SearchLauncher {

    private SearchLauncher() {
    }

    /**
     * The search page searches the saved courses of the current course set and quiz, so the
     * courses are saved there first when the course set is the current one.
     */
    public static void launch(String courseSetPrefix, Activity activity, List<CourseWithConfig> courses) {
        if (courses != null && courseSetPrefix != null
                && courseSetPrefix.equals(AppRuntime.getInstance().getCourseSetPrefix())) {
            CourseManager.getInstance().saveCourses(AppRuntime.getInstance().getCourseId(),
                    QuizCache.getInstance().getQuizId(), courses);
        }
        Router.getInstance().open(activity, "/ti/search");
    }
}
