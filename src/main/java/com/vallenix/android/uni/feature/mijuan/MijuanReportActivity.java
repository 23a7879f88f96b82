/*
 * Shows an exercise report for this feature with paper-wide statistics added, and sends solution
 * views to MijuanSolutionActivity. loadReport takes the base report and fetches the ReportMeta for
 * the same exercise synchronously. It copies the meta's average score and rank into the report,
 * then saves the merged report to ReportStore under the course id.
 */
package com.vallenix.android.uni.feature.mijuan;

import android.content.Intent;

import com.vallenix.android.uni.activity.question.ReportActivity;
import com.vallenix.android.uni.data.question.report.ExerciseReport;
import com.vallenix.android.uni.data.question.report.ReportMeta;

import unnamed.ActivityUtils;
import unnamed.ReportMetaApi;
import unnamed.ReportStore;

public class MijuanReportActivity extends ReportActivity {
    private ReportMeta reportMeta;

    @Override
    protected final boolean isDataReady() {
        return false;
    }

    @Override
    protected final ExerciseReport loadReport() throws Exception {
        // The report is loaded first: the paper's average score and rank are merged into it.
        this.exerciseReport = super.loadReport();
        if (this.exerciseReport != null) {
            // Runs only when a base report exists; a null report is returned as is, with no fetch
            // and no save.
            this.reportMeta = (ReportMeta) new ReportMetaApi(this.exerciseId).syncCall(this, false);
            this.exerciseReport.setPaperAverageScore(this.reportMeta.getPaperAverageScore());
            this.exerciseReport.setPaperScoreRank(this.reportMeta.getPaperScoreRank());
            ReportStore.getInstance().saveReport(getCourseId(), this.exerciseReport);
        }
        return this.exerciseReport;
    }

    @Override
    protected final void startSolutionActivity(int courseId, int exerciseId, int questionIndex, int mode, int position) {
        Intent intent = ActivityUtils.buildIntent(this, MijuanSolutionActivity.class, courseId);
        intent.putExtra("exerciseId", exerciseId);
        intent.putExtra("questionIndex", questionIndex);
        intent.putExtra("mode", mode);
        intent.putExtra("from", 10);
        ActivityUtils.startActivity(this, intent, true);
    }
}
