/*
 * Fetches the home data version in the background, builds the week report info from it and looks
 * up the stored report for the newest week, writing all of this into the activity. On the main
 * thread it sets the activity's loaded flag, which unlocks the week report tap, and then decides
 * the badge.
 */
package com.vallenix.android.uni.activity.profile;

import android.os.AsyncTask;

import com.vallenix.android.uni.api.portal.HomeDataVersionApi;
import com.vallenix.android.uni.feature.weekreport.data.WeekReportInfo;

import unnamed.AppSettings;
import unnamed.WeekReportStore;

final class WeekReportTask extends AsyncTask {
    private FunctionListActivity activity;

    WeekReportTask(FunctionListActivity functionListActivity) {
        activity = functionListActivity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadWeekReport();
    }

    @Override
    protected final void onPostExecute(Object result) {
        boolean success = (Boolean) result;
        super.onPostExecute(success);
        activity.weekReportLoaded = true;
        // With a stored report: a key that differs from the first week entry joined with the
        // version shows the badge, saves the new key and marks the report unviewed. Otherwise an
        // unviewed report keeps the badge, and otherwise the badge is hidden. Failure leaves the
        // badge as it was.
        if (success && activity.weekReportInfo != null) {
            if (activity.lastWeekReport != null) {
                if (!AppSettings.getInstance().getWeekReportKey()
                        .equals((String) activity.weekReportInfo.getLatestWeek().get(0)
                                + activity.weekReportInfo.getWeekReportVersion())
                        && activity.lastWeekReport != null) {
                    activity.weekReportItem.showRemind();
                    AppSettings.getInstance().setWeekReportKey((String) activity.weekReportInfo.getLatestWeek().get(0),
                            activity.weekReportInfo.getWeekReportVersion());
                    AppSettings.getInstance().setWeekReportViewed(false);
                    return;
                }
                if (!AppSettings.getInstance().isWeekReportViewed()) {
                    activity.weekReportItem.showRemind();
                    return;
                }
            }
            activity.weekReportItem.hideRemind();
        }
    }

    private Boolean loadWeekReport() {
        try {
            HomeDataVersionApi.HomeDataVersion homeDataVersion =
                    (HomeDataVersionApi.HomeDataVersion) new HomeDataVersionApi().syncCall(null, false);
            activity.weekReportInfo = new WeekReportInfo(homeDataVersion.getWeekReportVersion(),
                    homeDataVersion.getLatestWeek());
            // Fewer than two week entries or a null version counts as failure. Only entry 0 is
            // used afterwards.
            if (activity.weekReportInfo == null || activity.weekReportInfo.getLatestWeek() == null
                    || activity.weekReportInfo.getLatestWeek().size() < 2
                    || activity.weekReportInfo.getWeekReportVersion() == null) {
                return false;
            }
            activity.lastWeekReport = WeekReportStore.getInstance().getWeekReport(
                    (String) activity.weekReportInfo.getLatestWeek().get(0),
                    activity.weekReportInfo.getWeekReportVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After an exception, this reflects whether the info was built before the failure.
        return activity.weekReportInfo != null;

    }
}
