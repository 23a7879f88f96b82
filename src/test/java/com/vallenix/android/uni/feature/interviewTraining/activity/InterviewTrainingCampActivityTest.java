package com.vallenix.android.uni.feature.interviewTraining.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.feature.interviewTraining.data.MyInterview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.JsonParser;

/**
 * The interview training camp (opened from "my lectures" with the user's interview): "current
 * live" fetches the day's interview from the server, and before its time it says that its live
 * has not started.
 */
@RunWith(RobolectricTestRunner.class)
public class InterviewTrainingCampActivityTest {

    @Test
    public void anInterviewNotBegunHasNoLiveYet() throws Exception {
        AppServer.start();
        // The user's interview as "my lectures" got it: today's interview is 3301 (in an hour).
        MyInterview mine = JsonParser.fromJson("{\"status\":true,\"totalAttendNum\":4,"
                + "\"dailyInterview\":{\"id\":3301,\"startTime\":1766000000000,\"endTime\":1766003600000}}",
                MyInterview.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterviewTrainingCampActivity.class)
                .putExtra("interview.mine", mine);
        InterviewTrainingCampActivity activity = Robolectric.buildActivity(InterviewTrainingCampActivity.class, intent)
                .setup().get();

        activity.findViewById(R.id.func_current_live).performClick();
        waitFor(() -> dialog(activity) != null);
        assertEquals(activity.getString(R.string.interview_training_live_not_start),
                dialog(activity).getArguments().getString("interview.remind.title"));
    }

    private static Fragment dialog(InterviewTrainingCampActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof InterviewTrainingCampActivity.RemindDialog) {
                return f;
            }
        }
        return null;
    }
}
