package com.vallenix.android.uni.feature.mijuan;

import android.content.Intent;

import com.vallenix.android.uni.activity.question.ReportActivity;
import com.vallenix.android.uni.data.question.report.ReportMeta;

import unnamed.ActivityUtils;
import unnamed.ReportMetaApi;
import unnamed.ReportStore;

public class MijuanReportActivity extends ReportActivity {
    private ReportMeta reportMeta;

    /**
     * Always false, so stored data never counts as ready here.
     */
    @Override
    protected final boolean isDataReady() {
        return false;
    }

    @Override
    protected final void prepareData() throws Exception {
        // Runs first because it is what sets exerciseReport.
        super.prepareData();
        if (this.exerciseReport != null) {
            // Blocking call; prepareData already runs off the UI path.
            this.reportMeta = (ReportMeta) new ReportMetaApi(this.exerciseId).syncCall(this, false);
            this.exerciseReport.setPaperAverageScore(this.reportMeta.getPaperAverageScore());
            this.exerciseReport.setPaperScoreRank(this.reportMeta.getPaperScoreRank());
            // Saved after the merge so the stored report keeps the average score and rank.
            ReportStore.getInstance().saveReport(getCourseId(), this.exerciseReport);
        }
    }

    @Override
    protected final void startSolutionActivity(int courseId, int exerciseId, int questionIndex, int mode, int position) {
        Intent intent = ActivityUtils.buildIntent(this, MijuanSolutionActivity.class, courseId);
        intent.putExtra("exerciseId", exerciseId);
        intent.putExtra("questionIndex", questionIndex);
        intent.putExtra("mode", mode);
        // Tags the solution screen as opened from this report.
        intent.putExtra("from", 10);
        ActivityUtils.startActivity(this, intent, true);
    }
}
