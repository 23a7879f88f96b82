package unnamed;

/**
 * Whether a question bank and quiz are the ones the app currently works in.
 */
public final class QuizChecker {

    private QuizChecker() {
    }

    /** True when the current course set has that id and the current quiz has that quiz id. */
    public static boolean isCurrentQuiz(int courseSetId, int quizId) {
        return AppRuntime.getInstance().getCourseSetId() == courseSetId
                && QuizCache.getInstance().getQuizId() == quizId;
    }
}
