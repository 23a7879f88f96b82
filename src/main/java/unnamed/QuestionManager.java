package unnamed;

import com.vallenix.android.uni.data.question.UserAnswer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link QuestionStore} under the name the answer-browsing pages use, which also keeps the user's
 * last answers of questions (loaded by {@link QuestionManager$9}) in memory.
 */
public class QuestionManager extends QuestionStore {

    private static final QuestionManager INSTANCE = new QuestionManager();

    /** Answers by "courseId_questionId". */
    private final Map<String, UserAnswer> answers = new HashMap<>();

    public static QuestionManager getInstance() {
        return INSTANCE;
    }

    /** The kept answers of those questions, in their order; null for a question with none kept. */
    public synchronized UserAnswer[] getUserAnswers(int courseId, int[] questionIds) {
        UserAnswer[] result = new UserAnswer[questionIds.length];
        for (int i = 0; i < questionIds.length; i++) {
            result[i] = answers.get(courseId + "_" + questionIds[i]);
        }
        return result;
    }

    /** Keeps the user's answers of the course, each under its question id. */
    synchronized void saveUserAnswers(int courseId, List<UserAnswer> userAnswers) {
        for (UserAnswer answer : userAnswers) {
            if (answer != null) {
                answers.put(courseId + "_" + answer.getQuestionId(), answer);
            }
        }
    }
}
