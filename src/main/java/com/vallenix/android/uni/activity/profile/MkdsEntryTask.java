/*
 * Works out in the background which mkds screen a tap should open, then opens it on the main
 * thread. onPostExecute maps 1, 2 and 3 to the empty-history, home and enroll screens. It always
 * dismisses the loading dialog that onClick opened, even when the state is -1.
 */
package com.vallenix.android.uni.activity.profile;

import android.os.AsyncTask;

import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.feature.mkds.activity.MkdsEmptyHistoryActivity;
import com.vallenix.android.uni.feature.mkds.activity.MkdsHomeActivity;
import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;
import com.vallenix.android.uni.feature.mkds.data.MkdsReportBrief;

import java.util.List;

import unnamed.ActivityRouter;
import unnamed.Analytics;
import unnamed.Logger;
import unnamed.MkdsInfoLoader;
import unnamed.MkdsLatestInfoLoader;
import unnamed.MkdsReportListApi;
import unnamed.ServerTime;

final class MkdsEntryTask extends AsyncTask {
    /**
     * A per-task field, separate from the activity's own. Each tap creates a new task, so this is
     * loaded again on every run.
     */
    private MkdsInfo mkdsInfo;
    private FunctionListActivity activity;

    MkdsEntryTask(FunctionListActivity functionListActivity) {
        activity = functionListActivity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return computeEntryState();
    }

    @Override
    protected final void onPostExecute(Object result) {
        int state = (Integer) result;
        super.onPostExecute(state);
        // State -1 comes from an exception in computeEntryState and opens nothing.
        switch (state) {
            case 1:
                Logger.launch(activity, MkdsEmptyHistoryActivity.class);
                break;
            case 2:
                Logger.launch(activity, MkdsHomeActivity.class);
                break;
            case 3:
                Analytics.getInstance().logSimpleEvent("fb_mkds_sign_page_show_from_mkds_table");
                ActivityRouter.toMkdsEnroll(activity, 2, 0);
                break;
            default:
                break;
        }
        activity.dialogHelper.dismissDialog(BaseActivity.LoadingDataDialog.class);
    }

    /**
     * Returns 2 when the user has any report or has submitted, and 3 when the exam was created. It
     * returns 1 when no exam info exists. Otherwise the result depends on time: 3 before the
     * cutoff, 1 after it. Any exception gives -1.
     */
    private Integer computeEntryState() {
        try {
            // Reuses the activity's latest info when MkdsInfoTask has already loaded it, and loads
            // it synchronously otherwise.
            if (activity.mkdsLatestInfo == null) {
                activity.mkdsLatestInfo = MkdsLatestInfoLoader.getInstance().loadLatestInfo(activity);
            }
            List<MkdsReportBrief> mkdsReportBriefs =
                    (List) new MkdsReportListApi(activity.mkdsLatestInfo.getUserVersion()).syncCall(null, false);
            if (mkdsReportBriefs != null && mkdsReportBriefs.size() > 0) {
                return 2;
            }
            if (mkdsInfo == null) {
                MkdsInfoLoader.getInstance();
                mkdsInfo = MkdsInfoLoader.loadMkdsInfo(activity.mkdsLatestInfo.getJamId(),
                        activity.mkdsLatestInfo.getJamVersion());
            }

            if (mkdsInfo == null) {
                return 1;
            }
            long now = ServerTime.getInstance().currentTimeMillis();
            if (activity.mkdsLatestInfo.isJamSubmitted()) {
                return 2;
            } else if (activity.mkdsLatestInfo.isJamCreated()) {
                return 3;
            } else if (activity.mkdsLatestInfo.isJamEnrolled()) {
                // An enrolled user keeps getting state 3 until LATE_TIME after the start. For
                // example, with start time s, now = s + 1 ms gives 3 whenever LATE_TIME is more
                // than 1 ms, and now = s + LATE_TIME gives 1.
                if (now < mkdsInfo.getStartTime() + MkdsInfo.LATE_TIME) {
                    return 3;
                } else {
                    return 1;
                }
            } else if (now < mkdsInfo.getStartTime()) {
                return 3;
            } else {
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
