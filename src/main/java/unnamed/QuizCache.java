package unnamed;

import com.vallenix.android.business.common.model.Quiz;

/**
 * The quiz the user currently studies for, kept across launches.
 */
public final class QuizCache {

    private static final String SP_NAME = "tiku.quiz";
    private static final String KEY_QUIZ = "current_quiz";
    private static final QuizCache INSTANCE = new QuizCache();

    private Quiz quiz;

    public static QuizCache getInstance() {
        return INSTANCE;
    }

    public synchronized void setQuiz(Quiz quiz) {
        this.quiz = quiz;
        SpCache.put(SP_NAME, KEY_QUIZ, quiz);
    }

    /** Forgets the current quiz, so that it is read again. */
    public synchronized void clearCache() {
        quiz = null;
        SpCache.put(SP_NAME, KEY_QUIZ, null);
    }

    public synchronized Quiz getQuiz() {
        if (quiz == null) {
            quiz = SpCache.getObject(SP_NAME, KEY_QUIZ, Quiz.class);
        }
        // Once cleared (the uni quiz pick), the quiz of the signed-in account.
        return quiz != null ? quiz : AccountManager.getInstance().getQuiz();
    }

    /** The current quiz's id, or 0 when none is chosen. */
    public int getQuizId() {
        Quiz current = getQuiz();
        return current != null ? current.getId() : 0;
    }

    public int getCurrentQuizId() {
        return getQuizId();
    }

    /** How many quizzes are chosen: 1 once a quiz is set, else 0. */
    public int getCount() {
        return getQuiz() != null ? 1 : 0;
    }
}
