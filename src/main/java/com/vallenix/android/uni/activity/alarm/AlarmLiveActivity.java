/*
 * Full-screen alarm page that lights the screen over the lock screen, shows a clock that refreshes
 * every second and offers two buttons: SnoozeClickListener just closes it, while
 * ActionClickListener also opens the app. The ticking runs through a Handler between onResume and
 * onPause. Because it extends NoBackActivity with canGoBack() left true, the back key only works
 * while the soft keyboard is up. Destroying the page stops the alarm and deletes its record by the
 * id read from the launching intent.
 */
package com.vallenix.android.uni.activity.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.NoBackActivity;
import com.vallenix.android.uni.data.alarm.AlarmInfo;

import java.util.Random;

import unnamed.ActivityDelegate;
import unnamed.AlarmDb;
import unnamed.BaseDelegate;
import unnamed.DefaultDelegate;

public class AlarmLiveActivity extends NoBackActivity {
    @ViewId(R.id.view_soup)
    private TextView soupView;
    @ViewId(R.id.view_time)
    private TextView timeView;
    @ViewId(R.id.btn_snooze)
    private TextView snoozeBtn;
    @ViewId(R.id.btn_action)
    private TextView actionBtn;

    /**
     * Id of the alarm record deleted in onDestroy; 0 when the intent carries no "alarm_id".
     */
    private int alarmId;
    /**
     * Random "what" value so this page's tick messages can be told apart from others and removed
     * as a group in onPause.
     */
    private int tickMessageId = new Random().nextInt();
    private Handler tickHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == tickMessageId) {
                updateTimeView();
            }
        }
    };

    @Override
    public final ActivityDelegate getActivityDelegate() {
        return createDelegate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readAlarmExtras(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readAlarmExtras(getIntent());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        soupView.setText(R.string.alarm_live_tip);
        snoozeBtn.setText(R.string.btn_know);
        actionBtn.setText(R.string.alarm_enter_live);
        snoozeBtn.setOnClickListener(new SnoozeClickListener(this));
        actionBtn.setOnClickListener(new ActionClickListener(this));
    }

    private void readAlarmExtras(Intent intent) {
        // A new intent replaces the id, so onDestroy deletes only the latest alarm's record.
        this.alarmId = intent.getIntExtra("alarm_id", 0);
        intent.getIntExtra("alert_type", 0);
        intent.getIntExtra("alarm_hour", 0);
        intent.getIntExtra("alarm_minute", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTimeView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing pending ticks ends the one-second loop that updateTimeView keeps rescheduling;
        // onResume starts it again.
        tickHandler.removeMessages(tickMessageId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AlarmDb.getInstance().stop();
        AlarmDb.getInstance().delete(alarmId);
    }

    @Override
    public final BaseDelegate createDelegate() {
        return new DefaultDelegate(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_alarm_alert;
    }

    // Shows the current time and schedules the next update in one second.
    private void updateTimeView() {
        int[] time = AlarmInfo.getCurrTime();
        // Both fields are padded to two digits, e.g. hour 7 and minute 5 show as "07:05".
        timeView.setText(String.format("%02d:%02d", time[0], time[1]));
        tickHandler.sendMessageDelayed(tickHandler.obtainMessage(tickMessageId), 1000);
    }
}
