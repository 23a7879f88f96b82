package unnamed;

import com.vallenix.android.uni.data.profile.Quiz;

/**
 * The quizzes the user chose: the current one (kept by {@link QuizCache}) and, for each course
 * set, the one last chosen in it, kept across launches.
 */
public final class QuizManager {

    private static final String SP_NAME = "tiku.quiz";
    private static final QuizManager INSTANCE = new QuizManager();

    public static QuizManager getInstance() {
        return INSTANCE;
    }

    private static String courseSetKey(int courseSetId) {
        return "quiz_of_course_set_" + courseSetId;
    }

    /** The current quiz's id, or 0 when none is chosen. */
    public int getQuizId() {
        return QuizCache.getInstance().getQuizId();
    }

    public int getCurrentQuizId() {
        return getQuizId();
    }

    /** The quiz last chosen in that course set, or null when none was. */
    public Quiz getQuiz(int courseSetId) {
        return SpCache.getObject(SP_NAME, courseSetKey(courseSetId), Quiz.class);
    }

    /** Keeps the quiz chosen in that course set; null forgets it. */
    public void setQuiz(int courseSetId, Quiz quiz) {
        if (quiz == null) {
            SpCache.remove(SP_NAME, courseSetKey(courseSetId));
        } else {
            SpCache.put(SP_NAME, courseSetKey(courseSetId), quiz);
        }
    }
}
