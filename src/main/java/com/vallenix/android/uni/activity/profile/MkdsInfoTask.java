/*
 * Reloads the latest mkds info and exam details into the activity in the background. Then, on the
 * main thread, it decides whether to show the badge on the mkds item.
 */
package com.vallenix.android.uni.activity.profile;

import android.os.AsyncTask;

import unnamed.MkdsInfoLoader;
import unnamed.MkdsLatestInfoLoader;
import unnamed.ServerTime;
import unnamed.UserPreferences;

final class MkdsInfoTask extends AsyncTask {
    private FunctionListActivity activity;

    MkdsInfoTask(FunctionListActivity functionListActivity) {
        activity = functionListActivity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadMkdsInfo();
    }

    @Override
    protected final void onPostExecute(Object result) {
        boolean success = (Boolean) result;
        super.onPostExecute(success);
        if (success) {
            // The badge shows only when the user is not enrolled, the stored id differs from this
            // exam's id (0 when nothing is stored) and server time is before the start. For
            // example, with nothing stored, exam id 42 and a future start, the badge shows; once
            // onClick stores 42, it does not.
            if (!activity.mkdsLatestInfo.isJamEnrolled()
                    && UserPreferences.getInstance().getValue(UserPreferences.userKey("mkds.tip.funclist"), 0)
                    != activity.mkdsInfo.getId()) {
                long now = ServerTime.getInstance().currentTimeMillis();
                long start = activity.mkdsInfo.getStartTime();
                if (now < start) {
                    activity.mkdsItem.showRemind();
                }
            }
        }
    }

    private Boolean loadMkdsInfo() {
        try {
            activity.mkdsLatestInfo = MkdsLatestInfoLoader.getInstance().loadLatestInfo(activity);
            MkdsInfoLoader.getInstance();
            activity.mkdsInfo = MkdsInfoLoader.loadMkdsInfo(activity.mkdsLatestInfo.getJamId(),
                    activity.mkdsLatestInfo.getJamVersion());
            // False when no exam info exists or any step throws. On false the badge is left
            // unchanged.
            return activity.mkdsInfo != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
