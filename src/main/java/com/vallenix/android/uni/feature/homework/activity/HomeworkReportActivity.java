/*
 * Report screen for a homework exercise. The "id.homework" extra is read as reportId. After the
 * base data, prepareData fetches the HomeworkReport synchronously when the id is not -1. The
 * report is then handed to the HomeworkReportFragment built in createReportFragment.
 */
package com.vallenix.android.uni.feature.homework.activity;

import android.os.Bundle;

import com.vallenix.android.uni.activity.question.ReportActivity;
import com.vallenix.android.uni.feature.homework.data.HomeworkReport;
import com.vallenix.android.uni.feature.homework.fragment.HomeworkReportFragment;
import com.vallenix.android.uni.fragment.base.BaseExerciseReportFragment;

import unnamed.ApiError;
import unnamed.HomeworkReportApi;
import unnamed.NetworkException;

public class HomeworkReportActivity extends ReportActivity {

    private long reportId;

    private HomeworkReport report;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            reportId = getIntent().getLongExtra("id.homework", -1);
        }
    }

    @Override
    protected final boolean isDataReady() {
        // Data is ready only once the report was fetched; a failed or skipped fetch leaves report
        // null, so this stays false.
        return report != null && super.isDataReady();
    }

    @Override
    protected final BaseExerciseReportFragment createReportFragment() {
        HomeworkReportFragment fragment = new HomeworkReportFragment();
        fragment.homeworkReport = report;
        return fragment;
    }

    @Override
    protected final void prepareData() throws Exception {
        super.prepareData();
        if (-1 != reportId) {
            try {
                report = (HomeworkReport) new HomeworkReportApi(reportId).syncCall(this, false);
            } catch (ApiError e) {
                e.printStackTrace();
            } catch (NetworkException e) {
                e.printStackTrace();
            }
        }
    }
}
