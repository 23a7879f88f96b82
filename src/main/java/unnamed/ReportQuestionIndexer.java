package unnamed;

import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.data.question.report.AnswerReport;
import com.vallenix.android.uni.data.question.report.ExerciseReport;

/**
 * The pages of an exercise's wrong questions, as its report lists them: every question of the
 * sheet whose answer is not correct (wrong or unanswered), in sheet order, each keeping the number
 * it has in the sheet.
 */
public class ReportQuestionIndexer extends QuestionIndexer {

    private final ExerciseReport report;

    public ReportQuestionIndexer(Exercise exercise, ExerciseReport report) {
        super(exercise);
        this.report = report;
    }

    @Override
    public void build() {
        super.build();
        AnswerReport[] answers = report == null ? null : report.getAnswers();
        int count = questionIndexes.length;
        int[] kept = new int[count];
        int size = 0;
        for (int i = 0; i < count; i++) {
            AnswerReport answer = answers == null || i >= answers.length ? null : answers[i];
            if (answer == null || !answer.isCorrect()) {
                kept[size++] = i;
            }
        }
        questionIndexes = java.util.Arrays.copyOf(kept, size);
        indexes = questionIndexes;
        solutionHidden = new boolean[size];
        questionIds = questionIndexes;
    }
}
