package unnamed;

import com.vallenix.android.uni.data.course.CourseWithConfig;
import com.vallenix.android.uni.storage.sensitive.QuizCourseTable;

/**
 * The courses of each quiz, with their configs: read from the in-memory course cache, else from
 * the local quiz-course table (which also fills the cache).
 */
public class CourseManager2 {

    private static CourseManager2 instance;

    private QuizCourseTable table;

    public static synchronized CourseManager2 getInstance() {
        if (instance == null) {
            instance = new CourseManager2();
        }
        return instance;
    }

    private synchronized QuizCourseTable table() {
        if (table == null) {
            table = new QuizCourseTable();
        }
        return table;
    }

    /** The courses stored for the quiz; null when none are. */
    public CourseWithConfig[] loadCourses(int quizId) {
        DiskCache.CourseCache cache = DiskCache.getCaches().courseCache;
        CourseWithConfig[] courses = cache.getCourse(quizId);
        if (courses == null) {
            courses = table().getQuizCourse(quizId);
            if (courses != null) {
                cache.setCourse(quizId, courses);
            }
        }
        return courses;
    }

    /**
     * Fetches the quiz's courses, those of the current course set for quiz 0, from the server (on
     * the calling thread, not the main thread) and keeps them in the table and the cache.
     */
    public CourseWithConfig[] requestCourses(int quizId) throws Exception {
        String url = String.format(java.util.Locale.ROOT, "%s/android/%s/courses?quizId=%d", StringEncoder.getApiHost(),
                UserSession.getInstance().getCoursePrefix(), quizId);
        CourseWithConfig[] courses = new BaseRequest<FormParams.Form, CourseWithConfig[]>(url, FormParams.EMPTY_FORM_INSTANCE) {
            @Override
            public CourseWithConfig[] decodeResponse(String json) {
                return JsonParser.fromJson(json, CourseWithConfig[].class);
            }
        }.syncCall(null);
        if (courses != null) {
            table().setQuizCourse(quizId, courses);
            DiskCache.getCaches().courseCache.setCourse(quizId, courses);
        }
        return courses;
    }

    public CourseWithConfig[] getCourses(int quizId) {
        return loadCourses(quizId);
    }

    public CourseWithConfig[] getCourseConfigs(int quizId) {
        return loadCourses(quizId);
    }

    /** The course of that id among the quiz's courses; null when it is not one of them. */
    public CourseWithConfig getCourseWithConfig(int quizId, int courseId) {
        CourseWithConfig[] courses = loadCourses(quizId);
        if (courses != null) {
            for (CourseWithConfig course : courses) {
                if (course.getId() == courseId) {
                    return course;
                }
            }
        }
        return null;
    }

    public CourseWithConfig getCourseConfig(int quizId, int courseId) {
        return getCourseWithConfig(quizId, courseId);
    }

    /** The course of that id among the courses of the user's quiz. */
    public CourseWithConfig getCourse(int courseId) {
        return getCourseWithConfig(AccountManager.getInstance().getQuizId(), courseId);
    }
}
