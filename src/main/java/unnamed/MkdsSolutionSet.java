package unnamed;

/**
 * The solutions of a mock exam (mkds): the questions of the exam with their solutions, loaded from
 * the mock exam's solution list, starting at the page the user was on.
 */
public class MkdsSolutionSet extends QuestionDataSet {

    public MkdsSolutionSet(int userId, int courseId, int[] questionIds, int startIndex) {
        super(userId, courseId, questionIds);
        if (startIndex > 0 && startIndex < questionIds.length) {
            setStartIndex(startIndex);
        }
    }

    @Override
    protected String solutionsUrl(int[] ids) {
        return String.format("%s/android/courses/%d/mkds/solutions?ids=%s", StringEncoder.getApiHost(), courseId, join(ids));
    }
}
