/*
 * Opens a live lesson's study room through the router as a signed-in tourist, waits until the view
 * model holds the current lesson, then checks the title, step button and teacher name from the
 * server. It then sends a message through the room's input, waits for the view model's message
 * list to grow by one, and checks that the list's adapter follows. Last, it moves to the report
 * page, closes the room and runs the controller through to destroy.
 */
package com.vallenix.android.module.zixi.studyroom;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.vallenix.android.module.zixi.R;
import com.vallenix.android.module.zixi.studyroom.video.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;

import unnamed.Router;

/**
 * The study room of a live lesson ("/studyroom/room/{zixiId}/{lessonId}"): the room's title, the
 * teacher and the lesson's stage come from the server, and a message sent shows in the room.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyRoomActivityTest {

    @Test
    public void theRoomShowsTheLessonAndTakesAMessage() throws Exception {
        AppServer.start();
        signInTourist();
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().open(app, "/studyroom/room/5/7");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The controller is kept, not just its activity, so the room can be paused, stopped and
        // destroyed at the end.
        ActivityController<StudyRoomActivity> controller = Robolectric.buildActivity(StudyRoomActivity.class, intent).setup();
        StudyRoomActivity activity = controller.get();
        // currentLesson is set only after the server's answer, so the title, step and teacher
        // views are read after this wait.
        waitFor(() -> activity.viewModel.currentLesson.getValue() != null);

        TextView title = activity.findViewById(R.id.room_title);
        assertEquals("晨读自习室", title.getText().toString());
        // The lesson is at its exercise: the step button replaces close.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.room_step_area).getVisibility());
        assertEquals("做题", ((TextView) activity.findViewById(R.id.room_step_text)).getText().toString());
        assertEquals("王老师", ((TextView) activity.findViewById(R.id.room_teacher_name)).getText().toString());

        // Counting first keeps the check apart from messages the room already holds: with before =
        // n, the sent message must land at index n.
        int before = activity.viewModel.messages.getValue().size();
        // Tapping the tip brings up the input, whose first child is the field that is typed into.
        activity.findViewById(R.id.room_message_input_tip).performClick();
        EditText input = (EditText) ((android.view.ViewGroup) activity.findViewById(R.id.room_message_input_container)).getChildAt(0);
        input.setText("我也开始了");
        // The message is sent by the editor's send action, as a keyboard's send key would, not by
        // a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> activity.viewModel.messages.getValue().size() == before + 1);
        assertEquals("我也开始了", activity.viewModel.messages.getValue().get(before).getContent());
        // Idling the main looper lets the list's adapter catch up with the view model before its
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.room_message_list);
        assertEquals(before + 1, list.getAdapter().getItemCount());

        // The report step shows the lesson page.
        activity.onReport();
        VideoFragment fragment = (VideoFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.zixi_study_room_content);
        // The report step moves the lesson page's pager to index 1.
        assertEquals(1, fragment.viewPager.getCurrentItem());
        // Closing finishes the room; the controller is still driven to destroy afterwards.
        activity.onClose();
        assertTrue(activity.isFinishing());
        // Destroyed, the room's clock stops with its view model.
        controller.pause().stop().destroy();
    }
}
