package unnamed;

import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.data.question.report.ExerciseReport;

/**
 * The question store of the mock exam reports: a paper and a report are those of the user in the
 * mock exam of the id, the report as of the user's report version in it.
 */
public class MkdsReportStore extends PreferenceStore {

    private static MkdsReportStore instance;

    public static synchronized MkdsReportStore getInstance() {
        if (instance == null) {
            instance = new MkdsReportStore();
            instance.refresh();
        }
        return instance;
    }

    /** The user's paper in the mock exam of the id, as the server has it now. */
    @Override
    public Exercise loadExercise(int courseId, int jamId) throws ApiError, NetworkException {
        return MkdsExerciseManager.getInstance().syncExercise(courseId, jamId);
    }

    @Override
    public ExerciseReport loadExerciseReport(int courseId, int jamId) throws ApiError, NetworkException {
        int userVersion = MkdsLatestInfoLogic.getInstance().getLatestInfo(AppContextHolder.get(), jamId).getUserVersion();
        return ExerciseReportManager.getInstance().getReport(courseId, jamId, userVersion);
    }
}
