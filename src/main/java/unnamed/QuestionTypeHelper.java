package unnamed;

import android.util.SparseArray;

/**
 * The labels of the question types (1 single choice, 2 multi choice, 3 indefinite choice, 5 true
 * or false; others are subjective), made once on init.
 */
public class QuestionTypeHelper {
    private static SparseArray<String> labels;

    public static synchronized void init() {
        if (labels == null) {
            labels = new SparseArray<>();
            labels.put(1, "单选题");
            labels.put(2, "多选题");
            labels.put(3, "不定项");
            labels.put(5, "判断题");
        }
    }

    /** The label of the type. */
    public static String label(int type) {
        init();
        return labels.get(type, "主观题");
    }
}
