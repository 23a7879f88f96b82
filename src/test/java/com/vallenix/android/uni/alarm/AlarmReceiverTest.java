package com.vallenix.android.uni.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.AlarmDb;

/**
 * A live reminder rings: the alarm the app set fires its receiver, which shows the reminder's
 * notification leading to the live alarm's alert.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void aLiveReminderShowsItsNotification() {
        Context app = RuntimeEnvironment.getApplication();
        AlarmDb alarms = AlarmDb.getInstance();
        int alarmId = alarms.addAlarm(System.currentTimeMillis() + 60000, false, 2, 5, "");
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

        Notification notification = shadowOf(AlarmDb.notificationManager).getNotification(AlarmDb.notificationId);
        assertNotNull(notification);
        // Android 8 and up drops a notification whose channel the app has not created.
        assertNotNull(AlarmDb.notificationManager.getNotificationChannel(notification.getChannelId()));
        assertEquals("com.vallenix.android.uni.activity.alarm.AlarmLiveActivity",
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Targeting SDK 31 and above, Android refuses a PendingIntent that is not marked immutable
        // or mutable.
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
    }
}
