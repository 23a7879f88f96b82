package com.vallenix.android.uni.feature.interviewTraining.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static com.vallenix.android.testing.TestSteps.waitForAnimated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.feature.interviewTraining.data.MyInterview;
import com.vallenix.truman.activity.LiveActivity;
import com.vallenix.truman.engine.ShadowLive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.JsonParser;

/**
 * The interview training camp (opened from "my lectures" with the user's interview): "current
 * live" fetches the day's interview from the server; before its time it says that its live has
 * not started, and once its room is open it tells how many practise and the places left; a pull
 * loads the user's interview again. 报名 in the live dialog opens the session's live class.
 */
@RunWith(RobolectricTestRunner.class)
public class InterviewTrainingCampActivityTest {

    @Test
    public void anInterviewNotBegunHasNoLiveYet() throws Exception {
        AppServer.start();
        // The user's interview as "my lectures" got it, before any place of its week was taken:
        // today's interview is 3301 (in an hour).
        MyInterview mine = JsonParser.fromJson("{\"status\":true,\"totalAttendNum\":0,"
                + "\"weeklyInterview\":{\"id\":51},"
                + "\"dailyInterview\":{\"id\":3301,\"startTime\":1766000000000,\"endTime\":1766003600000}}",
                MyInterview.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterviewTrainingCampActivity.class)
                .putExtra("interview.mine", mine);
        InterviewTrainingCampActivity activity = Robolectric.buildActivity(InterviewTrainingCampActivity.class, intent)
                .setup().get();

        activity.findViewById(R.id.func_current_live).performClick();
        waitFor(() -> dialog(activity, InterviewTrainingCampActivity.RemindDialog.class) != null);
        assertEquals(activity.getString(R.string.interview_training_live_not_start),
                dialog(activity, InterviewTrainingCampActivity.RemindDialog.class).getArguments().getString("interview.remind.title"));

        // The camp's bars are the content of its pull-to-refresh layout; a pull loads the user's
        // interview again: 4 places of its week are taken by now.
        PtrFrameLayout pull = activity.findViewById(R.id.pull_refresh_container);
        assertSame(((View) activity.findViewById(R.id.func_enroll)).getParent(), pull.getContentView());
        TextView enrolled = activity.findViewById(R.id.interview_training_enrolled_number);
        assertEquals(activity.getString(R.string.interview_training_enrolled_number, 0), enrolled.getText().toString());
        pull.autoRefresh();
        waitForAnimated(() -> !pull.isRefreshing());
        assertEquals(activity.getString(R.string.interview_training_enrolled_number, 4), enrolled.getText().toString());
    }

    @Test
    public void anInterviewLiveNowOffersItsPlaces() throws Exception {
        AppServer.start();
        // Today's interview 3302 begins in ten minutes: its live room is open (13 in it, 2
        // attendant places left).
        MyInterview mine = JsonParser.fromJson("{\"status\":true,\"totalAttendNum\":4,"
                + "\"dailyInterview\":{\"id\":3302}}", MyInterview.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterviewTrainingCampActivity.class)
                .putExtra("interview.mine", mine);
        InterviewTrainingCampActivity activity = Robolectric.buildActivity(InterviewTrainingCampActivity.class, intent)
                .setup().get();

        activity.findViewById(R.id.func_current_live).performClick();
        waitFor(() -> dialog(activity, InterviewTrainingCampActivity.LiveRemindDialog.class) != null);
        Dialog dialog = ((DialogFragment) dialog(activity, InterviewTrainingCampActivity.LiveRemindDialog.class)).getDialog();
        assertEquals("13人正在练习", text(dialog, R.id.current_practising_number));
        assertEquals("还剩2人练习", text(dialog, R.id.current_practising_left_number));
        assertEquals("报名", text(dialog, R.id.action_button));

        // 报名 takes a place and opens the session's live class, which loads it and enters its room.
        int entered = ShadowLive.enteredTickets.size();
        dialog.findViewById(R.id.action_button).performClick();
        Intent[] live = new Intent[1];
        waitFor(() -> (live[0] = shadowOf(activity).getNextStartedActivity()) != null);
        LiveActivity room = Robolectric.buildActivity(LiveActivity.class, live[0]).setup().get();
        waitFor(() -> ShadowLive.enteredTickets.size() > entered);
        assertEquals(entered + 1, ShadowLive.enteredTickets.size());
        assertEquals("结构化面试每日一练", ((TextView) room.findViewById(R.id.cover_episode_title)).getText().toString());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Fragment dialog(InterviewTrainingCampActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }
}
