package unnamed;

import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

/** Where a course's solutions are kept, by quiz, course and question id. */
public interface SolutionStorage {
    QuestionWithSolution[] get(int quizId, int courseId, int[] ids);

    void set(int quizId, int courseId, QuestionWithSolution[] questions);
}
