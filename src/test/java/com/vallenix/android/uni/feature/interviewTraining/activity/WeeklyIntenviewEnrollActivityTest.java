package com.vallenix.android.uni.feature.interviewTraining.activity;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.feature.interviewTraining.data.MyInterview;
import com.vallenix.android.uni.feature.interviewTraining.ui.LiveInfoItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.JsonParser;
import unnamed.TimeUtils;

/**
 * The weekly enrol (opened from the camp's "enrol" bar with the user's week): it shows how many
 * places of the week are taken, and its calendar offers the week's session to enrol in.
 */
@RunWith(RobolectricTestRunner.class)
public class WeeklyIntenviewEnrollActivityTest {

    @Test
    public void theWeekOffersItsSession() throws Exception {
        AppServer.start();
        // Enrolling is for a signed-in user: a tourist account made through the server.
        signInTourist();
        // The user's interview as "my lectures" got it: week 51, whose one session (3301) is this week.
        MyInterview mine = JsonParser.fromJson("{\"status\":true,\"totalAttendNum\":4,\"weeklyInterview\":{\"id\":51}}",
                MyInterview.class);
        Intent campIntent = new Intent(RuntimeEnvironment.getApplication(), InterviewTrainingCampActivity.class)
                .putExtra("interview.mine", mine);
        InterviewTrainingCampActivity camp = Robolectric.buildActivity(InterviewTrainingCampActivity.class, campIntent)
                .setup().get();
        camp.findViewById(R.id.func_enroll).performClick();
        Intent intent = shadowOf(camp).getNextStartedActivity();
        assertEquals(WeeklyIntenviewEnrollActivity.class.getName(), intent.getComponent().getClassName());

        WeeklyIntenviewEnrollActivity activity = Robolectric.buildActivity(WeeklyIntenviewEnrollActivity.class, intent)
                .setup().get();
        // Session 3301 holds 6 places, 2 of them left.
        waitFor(() -> activity.summary != null);
        assertEquals("已有4人报名", activity.enrolledNumberView.getText().toString());
        assertFalse(activity.enrollBtn.isEnabled());

        // The calendar offers the session on its day; choosing it lets the user enrol.
        activity.chooseTimeBar.performClick();
        assertEquals(View.VISIBLE, activity.calendarContainer.getVisibility());
        long start = activity.summary.getDailyGroup().get("1").getDailyInterviewList().get(0).getStartTime();
        LiveInfoItemView session = activity.liveInfoItems[0][TimeUtils.getDayOfWeek(start) - 1];
        assertTrue(session.isEnabled());
        session.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.enrollBtn.isEnabled());
    }
}
