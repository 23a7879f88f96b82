package unnamed;

/** Readies the labels of the question types ({@link QuestionTypeHelper}). */
public final class QuestionTypeUtils {
    private QuestionTypeUtils() {
    }

    public static void prepare() {
        QuestionTypeHelper.init();
    }
}
