package com.vallenix.android.uni.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.vallenix.android.uni.activity.alarm.AlarmLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AlarmDb;

/**
 * A live lesson's alarm going off: the alarm manager's broadcast reaches the receiver, which puts
 * up the live notification, opens the live alert and drops the one-off alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void aLiveAlarmNotifiesAndOpensTheLiveAlert() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        AlarmDb alarms = AlarmDb.getInstance();
        int alarmId = alarms.addAlarm(System.currentTimeMillis() - 1000, true, 2, 5, "");

        // The time comes: the receiver gets the broadcast that the alarm manager was given.
        Intent fired = shadowOf(shadowOf(alarmManager).getNextScheduledAlarm().operation).getSavedIntent();
        new AlarmReceiver().onReceive(app, fired);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmLiveActivity.class.getName(), alert.getComponent().getClassName());
        assertNull(AlarmDb.findAlarm(alarms.getAlarms(), alarmId));
    }
}
