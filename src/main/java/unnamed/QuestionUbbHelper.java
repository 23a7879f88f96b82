package unnamed;

/** The {@link QuestionHelper} of a solution page. */
public class QuestionUbbHelper extends QuestionHelper {
    public QuestionUbbHelper(int courseId) {
        super(courseId);
    }
}
