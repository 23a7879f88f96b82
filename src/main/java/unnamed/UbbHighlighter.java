package unnamed;

/** The {@link QuestionHelper} of a question page. */
public class UbbHighlighter extends QuestionHelper {
    public UbbHighlighter(int courseId) {
        super(courseId);
    }
}
