package com.vallenix.android.uni.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.vallenix.android.uni.activity.alarm.AlarmLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.AlarmDb;

/**
 * A live lesson's alarm going off: the alarm manager's broadcast reaches the receiver, which puts
 * up the live notification leading to the live alert and drops the one-off alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void aLiveAlarmNotifiesAndOpensTheLiveAlert() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmDb alarms = AlarmDb.getInstance();
        int alarmId = alarms.addAlarm(System.currentTimeMillis() - 1000, true, 2, 5, "");
        // The alarms are set through the context the store was made with (an earlier test's, in
        // one JVM).
        Intent fired = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((AlarmManager) alarms.context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getIntExtra("alarm_id", 0) == alarmId) {
                fired = intent;
            }
        }
        assertNotNull(fired);

        new AlarmReceiver().onReceive(app, fired);
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf(AlarmDb.notificationManager).getNotification(AlarmDb.notificationId);
        assertNotNull(notification);
        // Android 8 and up drops a notification whose channel the app has not created.
        assertNotNull(AlarmDb.notificationManager.getNotificationChannel(notification.getChannelId()));
        assertEquals(AlarmLiveActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Targeting SDK 31 and above, Android refuses a PendingIntent that is not marked immutable
        // or mutable.
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        assertNull(AlarmDb.findAlarm(alarms.getAlarms(), alarmId));
    }
}
