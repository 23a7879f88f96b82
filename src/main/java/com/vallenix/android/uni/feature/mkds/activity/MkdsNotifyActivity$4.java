/*
 * Background loader for MkdsNotifyActivity. doInBackground fetches the latest info, then the
 * exam's MkdsInfo by its jam id and version, stores it on the activity and reports success as a
 * Boolean. onPostExecute then runs on the UI thread. On success it shows the subject title and
 * sets up the enter handler; on failure it shows a load-failure toast and finishes.
 */
package com.vallenix.android.uni.feature.mkds.activity;

import android.os.AsyncTask;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.feature.mkds.data.MkdsLatestInfo;

import unnamed.DensityUtils;
import unnamed.MkdsInfoManager;
import unnamed.MkdsLatestInfoLogic;

final class MkdsNotifyActivity$4 extends AsyncTask {
    private MkdsNotifyActivity activity;

    MkdsNotifyActivity$4(MkdsNotifyActivity mkdsNotifyActivity) {
        this.activity = mkdsNotifyActivity;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return loadMkdsInfo();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Boolean bool = (Boolean) obj;
        super.onPostExecute((Boolean) bool);
        if (bool.booleanValue()) {
            this.activity.titleView.setText(this.activity.mkdsInfo.getSubject());
            this.activity.titleView.setVisibility(0);
            this.activity.btn.setText("进入考场");
            this.activity.btn.setOnClickListener(new MkdsNotifyActivity$2(this.activity));
            return;
        }
        DensityUtils.showToastRes(this.activity, R.string.load_data_fail);
        this.activity.finish();
    }

    private Boolean loadMkdsInfo() {
        // Any exception, or a null MkdsInfo, leaves this false, so the activity closes instead of
        // showing missing data.
        boolean loaded = false;
        try {
            MkdsLatestInfo latestInfo = MkdsLatestInfoLogic.getInstance().getLatestInfo(this.activity);
            MkdsNotifyActivity mkdsNotifyActivity = this.activity;
            MkdsInfoManager.getInstance();
            mkdsNotifyActivity.mkdsInfo = MkdsInfoManager.getMkdsInfo(latestInfo.getJamId(), latestInfo.getJamVersion());
            if (this.activity.mkdsInfo != null) {
                loaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Boolean.valueOf(loaded);
    }
}
