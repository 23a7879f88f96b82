package unnamed;

/**
 * The questions of a mock exam's pages; they load as any exercise's, the mock exam's id kept with
 * them.
 */
public class MkdsQuestionPagerData extends QuestionPagerData {
    public final int mkdsId;

    public MkdsQuestionPagerData(int mkdsId, int courseId, int[] questionIds) {
        super(courseId, questionIds);
        this.mkdsId = mkdsId;
    }
}
