/*
 * Adds an alarm record to AlarmDb, opens AlarmLiveActivity with the intent AlarmDb builds for that
 * record, and clicks the action button. It checks the button text, that the activity finishes, and
 * that the record is gone once the activity has been destroyed.
 */
package com.vallenix.android.uni.activity.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.vallenix.android.kuaiji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AlarmDb;

/**
 * The live alarm's alert (the screen the alarm receiver opens when a live reminder rings): "enter
 * the live" closes it and the alarm's record goes.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmLiveActivityTest {

    @Test
    public void enteringTheLiveClosesTheAlertAndDropsTheAlarm() {
        AlarmDb alarms = AlarmDb.getInstance();
        // Due one minute from now, so the record is still pending when the alert opens.
        int alarmId = alarms.addAlarm(System.currentTimeMillis() + 60000, true, 1, 5, "");
        // The record exists before the click, so the final null check shows it was removed.
        assertTrue(AlarmDb.findAlarm(alarms.getAlarms(), alarmId) != null);

        ActivityController<AlarmLiveActivity> controller = Robolectric.buildActivity(AlarmLiveActivity.class,
                alarms.createAlarmIntent(alarmId, 1, 20, 0)).setup();
        AlarmLiveActivity activity = controller.get();
        TextView action = activity.findViewById(R.id.btn_action);
        assertEquals(activity.getString(R.string.alarm_enter_live), action.getText().toString());

        action.performClick();
        assertTrue(activity.isFinishing());
        // The record is checked only after pause, stop and destroy have run, so its removal may
        // happen in any of them.
        controller.pause().stop().destroy();
        assertNull(AlarmDb.findAlarm(alarms.getAlarms(), alarmId));
    }
}
