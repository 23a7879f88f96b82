package com.vallenix.android.uni.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.vallenix.android.uni.activity.alarm.AlarmLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AlarmDb;

/**
 * A live lesson's alarm going off: the alarm manager's broadcast reaches the receiver, which puts
 * up the live notification (it opens the live alert) and drops the passed one-off alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void aLiveAlarmNotifiesWithTheLiveAlertAndIsDropped() throws Exception {
        AlarmDb alarms = AlarmDb.getInstance();
        // The application that the alarm store schedules with (the process's first).
        Context app = alarms.context;
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        int alarmId = alarms.addAlarm(System.currentTimeMillis() - 1000, true, 2, 5, "");

        // The time comes: the receiver gets the broadcast that the alarm manager was given.
        Intent fired = shadowOf(shadowOf(alarmManager).getNextScheduledAlarm().operation).getSavedIntent();
        new AlarmReceiver().onReceive(app, fired);
        shadowOf(Looper.getMainLooper()).idle();

        // The live notification, which opens the live alert.
        Notification notification = shadowOf(AlarmDb.notificationManager).getNotification(AlarmDb.notificationId);
        Intent alert = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AlarmLiveActivity.class.getName(), alert.getComponent().getClassName());
        assertNull(AlarmDb.findAlarm(alarms.getAlarms(), alarmId));
    }
}
