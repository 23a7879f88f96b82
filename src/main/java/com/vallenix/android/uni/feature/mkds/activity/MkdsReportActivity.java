/*
 * Shows the report of a finished mock exam on the shared report screen, where exerciseId holds the
 * exam's id. prepareData fetches the latest info, then the exam's info for that info's version,
 * and the user's position score when the enroll mode is non-zero; these feed the report fragment.
 * API and network errors during these fetches are printed and swallowed, leaving the fields not
 * yet fetched null, so isDataReady stays false without mkdsInfo. Solutions open in
 * MkdsSolutionActivity.
 */
package com.vallenix.android.uni.feature.mkds.activity;

import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.uni.activity.question.ReportActivity;
import com.vallenix.android.uni.data.question.report.ExerciseReport;
import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;
import com.vallenix.android.uni.feature.mkds.data.MkdsLatestInfo;
import com.vallenix.android.uni.feature.mkds.data.MkdsPositionScore;
import com.vallenix.android.uni.feature.mkds.fragment.MkdsReportFragment;
import com.vallenix.android.uni.fragment.base.BaseExerciseReportFragment;

import unnamed.ActivityUtils;
import unnamed.ApiError;
import unnamed.ExerciseManager;
import unnamed.ExerciseReportManager;
import unnamed.MkdsExerciseManager;
import unnamed.MkdsInfoManager;
import unnamed.MkdsLatestInfoLogic;
import unnamed.MkdsPositionScoreLogic;
import unnamed.MkdsReportStore;
import unnamed.NetworkException;
import unnamed.PreferenceStore;

public class MkdsReportActivity extends ReportActivity {
    private MkdsInfo mkdsInfo;
    private MkdsPositionScore positionScore;
    private MkdsLatestInfo latestInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected final ExerciseManager getExerciseManager() {
        return MkdsExerciseManager.getInstance();
    }

    /** The paper and its report are those of the mock exam of exerciseId. */
    @Override
    public final PreferenceStore getPreferences() {
        return MkdsReportStore.getInstance();
    }

    @Override
    public final BaseExerciseReportFragment createReportFragment() {
        // positionScore is null when the enroll mode is zero or its fetch failed.
        return MkdsReportFragment.newInstance(mkdsInfo, positionScore);
    }

    @Override
    public final boolean isDataReady() {
        // Data counts as ready only once the exam info has been fetched as well.
        return mkdsInfo != null && super.isDataReady();
    }

    @Override
    public final void prepareData() throws Exception {
        super.prepareData();

        // 取模考信息
        try {
            latestInfo = MkdsLatestInfoLogic.getInstance().getLatestInfo(MkdsReportActivity.this);
            mkdsInfo = MkdsInfoManager.getInstance().getMkdsInfo(
                    exerciseId, latestInfo.getJamVersion());

            // A position score is requested only for a non-zero enroll mode, using the user
            // version from the latest info.
            if (mkdsInfo.getEnrollMode2() != 0) {
                positionScore = MkdsPositionScoreLogic.getInstance().getPositionScore(exerciseId, latestInfo.getUserVersion());
            }
        } catch (ApiError e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }
    }

    /** The report of the user's paper in this mock exam (exerciseId is the exam's id); none without the exam's info. */
    @Override
    protected final ExerciseReport loadReport() throws Exception {
        return latestInfo == null ? null : ExerciseReportManager.getInstance().getReport(getCourseId(), exerciseId,
                latestInfo.getUserVersion());
    }

    @Override
    public final boolean shouldShowReportOnEmpty() {
        return true;
    }

    @Override
    public final void startSolutionActivity(int courseId, int exerciseId,
                                               int questionIndex, int solutionMode, int from) {
        // Solutions open in the exam's own solution screen, with the course id set on the intent
        // by createIntent.
        Intent intent = ActivityUtils.createIntent(this, MkdsSolutionActivity.class, courseId);
        intent.putExtra("exerciseId", exerciseId);
        intent.putExtra("questionIndex", questionIndex);
        intent.putExtra("mode", solutionMode);
        intent.putExtra("from", 10);
        ActivityUtils.startActivity(this, intent, true);
    }
}
