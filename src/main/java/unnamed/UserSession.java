package unnamed;

import android.content.SharedPreferences;

import com.vallenix.android.uni.data.course.CourseSet;
import com.vallenix.android.uni.data.profile.Quiz;

import java.util.ArrayList;
import java.util.List;

/**
 * The session of the signed-in user: the course sets (exams) known to the app and the one the
 * user chose. The choice is kept per user in the app settings, so it survives a restart.
 */
public class UserSession {

    private static final String KEY_COURSE_SET = "session.course_set.";

    private static UserSession instance;

    /** The course sets seen so far, in the order they were chosen or loaded. */
    public final List<CourseSet> courseSets = new ArrayList<>();

    private CourseSet currentCourseSet;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /** Id of the chosen course set, or -1 when none was chosen. */
    public static int getCourseSetId() {
        return getInstance().getCurrentCourseSetId();
    }

    /** True while the user still has to choose a course set after registering. */
    public static boolean hasNextStep() {
        return !getInstance().hasSelectedCourseSet();
    }

    private static String courseSetKey() {
        return KEY_COURSE_SET + AccountManager.getInstance().getUserId();
    }

    public boolean hasSelectedCourseSet() {
        return getCurrentCourseSetId() != -1;
    }

    public CourseSet getCourseSet() {
        return getCurrentCourseSet();
    }

    /** The known course set of that id, or null. */
    public CourseSet getCourseSet(int id) {
        for (CourseSet courseSet : courseSets) {
            if (courseSet.getId() == id) {
                return courseSet;
            }
        }
        return null;
    }

    public synchronized CourseSet getCurrentCourseSet() {
        if (currentCourseSet == null) {
            int savedId = AppSettings.getInstance().getPreferences().getInt(courseSetKey(), -1);
            if (savedId != -1) {
                currentCourseSet = getCourseSet(savedId);
                if (currentCourseSet == null) {
                    // After a restart the known sets are gone: the chosen one is read back as it was kept.
                    String saved = AppSettings.getInstance().getPreferences().getString(courseSetKey() + ".data", null);
                    currentCourseSet = saved == null ? null : JsonParser.fromJson(saved, CourseSet.class);
                }
            }
        }
        return currentCourseSet;
    }

    public int getCurrentCourseSetId() {
        CourseSet courseSet = getCurrentCourseSet();
        if (courseSet != null) {
            return courseSet.getId();
        }
        return AppSettings.getInstance().getPreferences().getInt(courseSetKey(), -1);
    }

    /** Makes the set current; with save, the choice is also kept for the next start. */
    public synchronized void setCourseSet(CourseSet courseSet, boolean save) {
        currentCourseSet = courseSet;
        if (courseSet == null) {
            if (save) {
                AppSettings.getInstance().getPreferences().edit().remove(courseSetKey()).remove(courseSetKey() + ".data").apply();
            }
            return;
        }
        if (getCourseSet(courseSet.getId()) == null) {
            courseSets.add(courseSet);
        }
        if (save) {
            SharedPreferences.Editor editor = AppSettings.getInstance().getPreferences().edit();
            editor.putInt(courseSetKey(), courseSet.getId()).putString(courseSetKey() + ".data", courseSet.writeJson()).apply();
        }
    }

    public void setCurrentCourseSet(CourseSet courseSet, boolean save) {
        setCourseSet(courseSet, save);
    }

    /** Prefix of the current course set, or null when none is chosen. */
    public String getCoursePrefix() {
        CourseSet courseSet = getCurrentCourseSet();
        return courseSet == null ? null : courseSet.getPrefix();
    }

    /** The key of the user's data within the current course set (its prefix, "" when none). */
    public String getUserKey() {
        String prefix = getCoursePrefix();
        return prefix == null ? "" : prefix;
    }

    public String getUserId() {
        return String.valueOf(AccountManager.getInstance().getUserId());
    }

    /** The exam (quiz) of the signed-in user, or null. */
    public Quiz getExam() {
        return AccountManager.getInstance().getQuiz();
    }
}
