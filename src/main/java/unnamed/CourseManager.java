package unnamed;

/**
 * The question bank's course keeper as the home and feedback screens call it: the courses of
 * each bank and quiz and the chosen one, kept by
 * {@link com.vallenix.android.business.tiku.common.logic.CourseManager}.
 */
public class CourseManager extends com.vallenix.android.business.tiku.common.logic.CourseManager {

    private static final CourseManager INSTANCE = new CourseManager();

    public static CourseManager getInstance() {
        return INSTANCE;
    }

    /** The chosen course id of that question bank (course set) and quiz, or 0 when none is chosen. */
    public int getCurrentCourse(int tikuId, int quizId) {
        return getCurrentCourseId(tikuId, quizId);
    }
}
