/*
 * Reminder screen for an upcoming mock exam. onCreate hides the title and late notice, gives the
 * wait button its leave handler and starts the loader task. That task later fills mkdsInfo and
 * turns the main button into the enter handler. The views and mkdsInfo are package-private so the
 * separate listener and task classes can reach them. onDestroy cancels the task and releases
 * AlarmDb.
 */
package com.vallenix.android.uni.feature.mkds.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;

import unnamed.AlarmDb;

public class MkdsNotifyActivity extends BaseActivity {
    @ViewId(R.id.mkds_notify_btn)
    Button btn;
    private AsyncTask loadTask;
    MkdsInfo mkdsInfo;
    @ViewId(R.id.mkds_notify_late)
    TextView lateView;
    @ViewId(R.id.mkds_notify_title)
    TextView titleView;
    @ViewId(R.id.mkds_notify_wait)
    View waitBtn;

    @Override
    protected final int getLayoutId() {
        return R.layout.mkds_notify_activity;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(6815744);
        String str = "from";
        if (getIntent() != null) {
            getIntent().getStringExtra(str);
        }
        this.titleView.setVisibility(8);
        this.lateView.setVisibility(8);
        this.waitBtn.setOnClickListener(new MkdsNotifyActivity$1(this));
        // Cancels any task still held before starting a new one, so only one loader writes
        // mkdsInfo.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
        this.loadTask = new MkdsNotifyActivity$4(this).execute(new Void[0]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
        AlarmDb.getInstance().release();
    }
}
