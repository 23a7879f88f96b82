package unnamed;

import com.vallenix.android.uni.data.question.report.ExerciseReport;

/**
 * The question store of the mock exam reports: a report is that of the user's paper in the mock
 * exam of the id, as of the user's report version in it.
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

    @Override
    public ExerciseReport loadExerciseReport(int courseId, int jamId) throws ApiError, NetworkException {
        int userVersion = MkdsLatestInfoLogic.getInstance().getLatestInfo(AppContextHolder.get(), jamId).getUserVersion();
        return ExerciseReportManager.getInstance().getReport(courseId, jamId, userVersion);
    }
}
