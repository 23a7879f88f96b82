package unnamed;

/** What a camp summary is of: the question bank, the camp product and the step's exercise. */
public class CampSummaryArgs {
    public final String tiCourse;
    public final long productId;
    public final long exerciseId;

    public CampSummaryArgs(String tiCourse, long productId, long exerciseId) {
        this.tiCourse = tiCourse;
        this.productId = productId;
        this.exerciseId = exerciseId;
    }
}
