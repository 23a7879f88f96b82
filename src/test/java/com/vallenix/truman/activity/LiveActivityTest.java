package com.vallenix.truman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.truman.data.RoomInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import appserver.AppServer;

import unnamed.LectureRouter;
import unnamed.ProgressReporter;

/**
 * The live class (LectureRouter.openLive): leaving a class that has started schedules the report
 * of the time watched.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @Test
    public void leavingAStartedClassSchedulesItsProgressReport() throws Exception {
        AppServer.start();
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        LectureRouter.openLive(host, 801, 9101, false, "test");
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, intent).setup();

        // The engine's room info: the class began a minute ago.
        RoomInfo room = new RoomInfo();
        room.setStartTime(System.currentTimeMillis() - 60000);
        controller.get().roomInfo = room;
        controller.pause().stop().destroy();

        ShadowAlarmManager alarms = shadowOf(ProgressReporter.alarmManager);
        ShadowAlarmManager.ScheduledAlarm report = alarms.getNextScheduledAlarm();
        assertNotNull(report);
        assertEquals(AlarmManager.RTC, report.getType());
        // Targeting SDK 31 and above, Android refuses a PendingIntent that is not marked immutable
        // or mutable.
        assertTrue(shadowOf(report.operation).isImmutable());
        assertEquals(9101, ProgressReporter.getInstance().pendingReports.keySet().iterator().next().intValue());
    }
}
