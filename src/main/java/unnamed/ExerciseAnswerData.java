package unnamed;

import com.vallenix.android.uni.data.question.Exercise;

import java.util.ArrayList;
import java.util.List;

/**
 * An exercise with the types of its questions, as the answer-sheet screen shows it: the indexes
 * of the questions a scanned sheet carries (the choice questions), in order.
 */
public class ExerciseAnswerData {
    public final Exercise exercise;
    public final int[] questionTypes;
    public int[] questionIndexes = new int[0];

    public ExerciseAnswerData(Exercise exercise, int[] questionTypes) {
        this.exercise = exercise;
        this.questionTypes = questionTypes;
    }

    /** Finds the choice questions. */
    public void init() {
        List<Integer> indexes = new ArrayList<>();
        if (questionTypes != null) {
            for (int i = 0; i < questionTypes.length; i++) {
                if (Logger.isChoiceType(questionTypes[i])) {
                    indexes.add(i);
                }
            }
        }
        questionIndexes = CollectionUtils.toIntArray(indexes);
    }

    public int[] getQuestionIndexes() {
        return questionIndexes;
    }
}
