package com.vallenix.android.uni.activity.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.course.CourseSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.UserSession;

/**
 * The uni profile (the truman home's settings tab) under the built-in single-course-set config:
 * with a one-quiz course set it shows neither the course-set nor the quiz cell.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void opensWithNoOptionalCellForAOneQuizCourseSet() throws Exception {
        AppServer.start();
        UserSession.getInstance().setCourseSet(new CourseSet(2, "kjzj", "中级会计"), false);

        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.cell_select_course_set).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cell_select_quiz).getVisibility());
    }
}
