package unnamed;

import com.vallenix.android.uni.data.question.Chapter;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.data.question.UserAnswer;

/**
 * Maps the pages of an exercise's question pager to the exercise: for each position, the index of
 * its question in the sheet (and in the exercise's answer map), the number the question shows and
 * whether its solution is hidden. Here every question of the sheet is shown in sheet order; a
 * subclass may show a part of them by overriding {@link #build()}.
 */
public class QuestionIndexer {

    public final Exercise exercise;
    /** The exercise, as the holder of the sheet. */
    public final Exercise sheetHolder;

    /** Per position, the index of its question in the sheet. */
    public int[] questionIds = new int[0];
    /** Per position, the index of its question in the sheet; the same map, kept under this name. */
    public int[] questionIndexes = new int[0];
    /** Per position, the 0-based number its question shows. */
    public int[] indexes = new int[0];
    /** Per position, whether its solution is hidden. */
    public boolean[] solutionHidden = new boolean[0];
    /** The chapters of the sheet; empty where it carries none. */
    public Chapter[] chapters = new Chapter[0];

    public QuestionIndexer(Exercise exercise) {
        this.exercise = exercise;
        this.sheetHolder = exercise;
    }

    /** The ids of the questions shown, in page order. */
    public int[] getQuestionIds() {
        int[] sheetIds = sheetIds();
        int[] ids = new int[questionIndexes.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = sheetIds[questionIndexes[i]];
        }
        return ids;
    }

    /** The user's answer to the question at this position, or null. */
    public UserAnswer getUserAnswer(int position) {
        return exercise.getUserAnswers().get(questionIndexes[position]);
    }

    /** Builds the maps; until then the indexer shows no page. */
    public void build() {
        int count = sheetIds().length;
        questionIndexes = new int[count];
        indexes = new int[count];
        solutionHidden = new boolean[count];
        for (int i = 0; i < count; i++) {
            questionIndexes[i] = i;
            indexes[i] = i;
        }
        questionIds = questionIndexes;
        if (exercise.getSheet() != null && exercise.getSheet().getChapters() != null) {
            chapters = exercise.getSheet().getChapters();
        }
    }

    /** Same as {@link #build()}. */
    public void load() {
        build();
    }

    private int[] sheetIds() {
        int[] ids = exercise.getSheet() == null ? null : exercise.getSheet().getQuestionIds();
        return ids == null ? new int[0] : ids;
    }
}
