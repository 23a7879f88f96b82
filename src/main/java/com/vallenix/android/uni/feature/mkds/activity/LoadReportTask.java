/*
 * Works out in the background whether the final-report entry should show for the chart point at a
 * given index. It looks up the info for that point's brief and follows its head jam id. It fetches
 * a report only when the head jam's end time has passed and that jam's own latest info says a
 * report was created. On the UI thread, the result only switches the activity's
 * enterFinalReportContainer between VISIBLE and GONE. Along the way it writes the looked-up info
 * into the activity's selectedInfo, which the entry's click listener reads later.
 */
package com.vallenix.android.uni.feature.mkds.activity;

import android.os.AsyncTask;
import android.view.View;

import com.vallenix.android.uni.data.question.report.ExerciseReport;
import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;
import com.vallenix.android.uni.feature.mkds.data.MkdsLatestInfo;

import unnamed.ApiError;
import unnamed.ExerciseReportManager;
import unnamed.LatestInfoLoader;
import unnamed.MkdsInfoManager;
import unnamed.NetworkException;
import unnamed.TimeService;

final class LoadReportTask extends AsyncTask<Void, Void, Void> {
    private MkdsHomeActivity activity;
    private int index;
    /**
     * Stays null unless every check in loadReport passes; onPostExecute uses null to hide the
     * entry and non-null to show it.
     */
    private ExerciseReport report = null;
    private MkdsInfo headInfo = null;

    LoadReportTask(MkdsHomeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadReport();
    }

    @Override
    protected void onPostExecute(Void s) {
        super.onPostExecute(s);
        if (report != null) {
            activity.enterFinalReportContainer.setVisibility(View.VISIBLE);
        } else {
            activity.enterFinalReportContainer.setVisibility(View.GONE);
        }
    }

    private Void loadReport() {
        try {
            // An index at or past the list size is the graph's placeholder point for the current
            // jam, so report stays null and the entry is hidden.
            if (index < activity.labelReports.size()) {
                int jamId = activity.labelReports.get(index).getId();
                activity.selectedInfo = MkdsInfoManager.getInstance().getMkdsInfo(jamId, activity.latestInfo.getJamVersion());
                if (activity.selectedInfo != null && activity.selectedInfo.getHeadJamId() != 0) {
                    this.headInfo = MkdsInfoManager.getInstance().getMkdsInfo(activity.selectedInfo.getHeadJamId(), activity.latestInfo.getJamVersion());
                    if (headInfo != null && headInfo.getId() != 0 && TimeService.getInstance().currentTime() > headInfo.getEndTime()) {
                        MkdsLatestInfo headLatestInfo = (MkdsLatestInfo) new LatestInfoLoader(headInfo.getId())
                                .load(activity, false);
                        if (headLatestInfo.isReportCreated()) {
                            this.report = ExerciseReportManager.getInstance().getReport(activity.selectedInfo.getCourseId(),
                                    headInfo.getId(),
                                    activity.latestInfo.getUserVersion());
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (ApiError e) {
            e.printStackTrace();
        }
        return null;
    }
}
