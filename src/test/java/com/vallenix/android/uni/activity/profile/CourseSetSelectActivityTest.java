package com.vallenix.android.uni.activity.profile;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserSession;

/**
 * The exam choice (LectureRouter.openCourseSetSelect from the profile): the course sets come from
 * the server, and the one chosen becomes the session's.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseSetSelectActivityTest {

    @Test
    public void theChosenCourseSetBecomesTheSessions() throws Exception {
        RegisterMobileActivityTest.register("13900000307", "secret307");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseSetSelectActivity.class)
                .putExtra("back", true).putExtra("goto.home", false);
        CourseSetSelectActivity activity = Robolectric.buildActivity(CourseSetSelectActivity.class, intent).setup().get();
        waitFor(() -> activity.listView.getCount() == 4);
        assertEquals(4, activity.listView.getCount());
        // 初级会计, checked first, has several quizzes: the bar offers the next step.
        TextView right = activity.findViewById(R.id.checked_right_view);
        assertEquals(activity.getString(R.string.next), right.getText().toString());

        // 中级会计 (id 2) has a single quiz: choosing it finishes the choice.
        activity.listView.performItemClick(null, 1, 1);
        assertEquals(activity.getString(R.string.finish), right.getText().toString());
        activity.findViewById(R.id.checked_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, UserSession.getInstance().getCurrentCourseSetId());
    }
}
