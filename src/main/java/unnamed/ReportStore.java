package unnamed;

import com.vallenix.android.uni.data.question.report.ExerciseReport;
import com.vallenix.android.uni.storage.ExerciseReportTable;

/**
 * The exercise reports kept on the device, per course and user.
 */
public class ReportStore {
    private static ReportStore instance;

    private final ExerciseReportTable reportTable = new ExerciseReportTable();

    public static synchronized ReportStore getInstance() {
        if (instance == null) {
            instance = new ReportStore();
        }
        return instance;
    }

    /** Keeps the report for the current user, replacing an earlier copy of it. */
    public void saveReport(int courseId, ExerciseReport report) {
        reportTable.setReport(courseId, AccountManager.getInstance().getUserId(), report.getId(), report);
    }
}
