package unnamed;

import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

import java.util.HashMap;
import java.util.Map;

/**
 * The solutions the browsing pages hold in memory, by quiz, course and question id; shared by the
 * pages and emptied when the solution menu closes.
 */
public class SolutionCache implements SolutionStorage {

    private static final SolutionCache INSTANCE = new SolutionCache();

    private final Map<String, QuestionWithSolution> solutions = new HashMap<>();

    public static SolutionCache getInstance() {
        return INSTANCE;
    }

    /** The held solutions of those ids, in their order; null for an id not held. */
    @Override
    public synchronized QuestionWithSolution[] get(int quizId, int courseId, int[] ids) {
        QuestionWithSolution[] result = new QuestionWithSolution[ids.length];
        for (int i = 0; i < ids.length; i++) {
            result[i] = solutions.get(key(quizId, courseId, ids[i]));
        }
        return result;
    }

    @Override
    public synchronized void set(int quizId, int courseId, QuestionWithSolution[] questions) {
        for (QuestionWithSolution question : questions) {
            if (question != null) {
                solutions.put(key(quizId, courseId, question.getId()), question);
            }
        }
    }

    public synchronized void clear() {
        solutions.clear();
    }

    /** The same as {@link #clear()}. */
    public void reset() {
        clear();
    }

    private static String key(int quizId, int courseId, int questionId) {
        return quizId + "_" + courseId + "_" + questionId;
    }
}
