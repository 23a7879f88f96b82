package com.vallenix.truman.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;
import com.vallenix.truman.data.Message;
import com.vallenix.truman.data.RoomInfo;
import com.vallenix.truman.engine.ShadowLive;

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
 * The live class of an episode, opened from its lecture's episode list (LectureRouter.openLive):
 * the episode is loaded with its ticket, its cover shows the episode and teacher, the engine enters
 * the room, and what the student types goes to the room's chat and shows in its list under the
 * student's name; a blank message is not sent.
 * Leaving a class that has started schedules the report of the time watched.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @Test
    public void entersTheRoomAndSendsTheChatMessage() throws Exception {
        AppServer.start();
        // A uni account enters the room: its messages are its own, under its name.
        RegisterMobileActivityTest.register("13900000872", "secret872");
        String name = "用户0872";
        int entered = ShadowLive.enteredTickets.size();
        int sent = ShadowLive.sentMessages.size();
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        LectureRouter.openLive(host, 801, 9101, false, "from.lecture");
        Intent intent = shadowOf(host).getNextStartedActivity();
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();

        waitFor(() -> ShadowLive.enteredTickets.size() > entered);
        assertEquals(entered + 1, ShadowLive.enteredTickets.size());
        assertEquals("第一讲 会计概述", ((TextView) activity.findViewById(R.id.cover_episode_title)).getText().toString());
        assertEquals("王老师", ((TextView) activity.findViewById(R.id.cover_teacher_name)).getText().toString());

        EditText input = activity.findViewById(R.id.chat_input);
        input.setText("   ");
        activity.findViewById(R.id.chat_send_btn).performClick();
        assertEquals(sent, ShadowLive.sentMessages.size());

        input.setText("老师好，听得很清楚");
        activity.findViewById(R.id.chat_send_btn).performClick();
        assertEquals(sent + 1, ShadowLive.sentMessages.size());
        assertEquals("老师好，听得很清楚", ShadowLive.sentMessages.get(sent));
        assertTrue(input.getText().toString().isEmpty());
        // The room hands the message back, and the chat list shows it.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.getChatFragment().getView().findViewById(R.id.message_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("老师好，听得很清楚", ((Message) list.getAdapter().getItem(0)).getContent());
        // Under the sender's name, which the server tells.
        TextView[] row = new TextView[1];
        waitFor(() -> (row[0] = list.getAdapter().getView(0, null, list).findViewById(R.id.message_content))
                .getText().toString().startsWith(name));
        assertEquals(name + "：老师好，听得很清楚", row[0].getText().toString());
    }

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
