/*
 * The test switches reminders off in the settings first, so each later check proves what the
 * service changed. Every notifier call queues one start-service intent, which the helper pops and
 * the shared ServiceController delivers. The "on" and "off" commands are the int extras 1 and 2.
 * They are read with a default of 0, so an intent without the extra fails the check.
 */
package com.vallenix.truman.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import appserver.AppServer;

import unnamed.AlarmDb;
import unnamed.AppSettings;
import unnamed.PayResultNotifier;

/**
 * The live lecture reminders: the profile's switch turns them on and off through the alarm
 * service, which keeps the setting and deletes the lecture alarms when they are turned off.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAlarmServiceTest {

    /**
     * Pops the next started-service intent from the shadow application and fails unless it targets
     * LiveAlarmService. The application is reached through PayResultNotifier's context.
     */
    private static Intent nextServiceCommand() {
        Application app = (Application) PayResultNotifier.getInstance().context;
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals(LiveAlarmService.class.getName(), command.getComponent().getClassName());
        return command;
    }

    @Test
    public void remindersTurnOnAndOffThroughTheAlarmService() throws Exception {
        AppServer.start();
        // Starting from disabled means the later assertTrue can only pass if the service itself
        // turned reminders on.
        AppSettings.getInstance().setAlarmEnabled(false);

        PayResultNotifier.getInstance().enableLectureRemind();
        Intent on = nextServiceCommand();
        assertEquals(1, on.getIntExtra("command", 0));
        ServiceController<LiveAlarmService> service =
                Robolectric.buildService(LiveAlarmService.class, on).create().startCommand(0, 1);
        assertTrue(AppSettings.getInstance().isAlarmEnabled());

        PayResultNotifier.getInstance().disableLectureRemind();
        Intent off = nextServiceCommand();
        assertEquals(2, off.getIntExtra("command", 0));
        // The same controller takes the "off" intent as start id 2, so the service is not created
        // a second time.
        service.withIntent(off).startCommand(0, 2);
        assertFalse(AppSettings.getInstance().isAlarmEnabled());
        assertTrue(AlarmDb.getInstance().getAlarms(2).isEmpty());
    }
}
