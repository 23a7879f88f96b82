package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The query parameters that name a course's quiz (the exam a question bank is narrowed to).
 */
public final class QuizParams {

    /** The course prefix and, when one is chosen (id above 0), the quiz id. */
    public static Map<String, String> build(String coursePrefix, int quizId) {
        Map<String, String> params = new HashMap<>();
        params.put("coursePrefix", coursePrefix);
        if (quizId > 0) {
            params.put("quizId", String.valueOf(quizId));
        }
        return params;
    }
}
