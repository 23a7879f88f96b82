package unnamed;

/**
 * Another name of {@link SolutionSet}: the questions of a solution screen with their solutions.
 */
public class QuestionDataSet extends SolutionSet {

    public QuestionDataSet(int userId, int courseId, int[] questionIds) {
        super(userId, courseId, questionIds);
    }
}
