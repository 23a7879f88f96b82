package unnamed;

import com.vallenix.android.uni.data.question.report.ExerciseReport;

/**
 * The reports of the user's mock exam papers, loaded from the server on the calling thread (not
 * the main thread) as of the user's report version.
 */
public class ExerciseReportManager {

    private static ExerciseReportManager instance;

    public static synchronized ExerciseReportManager getInstance() {
        if (instance == null) {
            instance = new ExerciseReportManager();
        }
        return instance;
    }

    /** The report of the user's paper in the mock exam of that id. */
    public ExerciseReport getReport(int courseId, int jamId, int userVersion) throws ApiError, NetworkException {
        String url = String.format("%s/android/courses/%d/mkds/report?jamId=%d&userVersion=%d",
                StringEncoder.getApiHost(), courseId, jamId, userVersion);
        return BaseRequest.getJson(url, ExerciseReport.class, null);
    }
}
