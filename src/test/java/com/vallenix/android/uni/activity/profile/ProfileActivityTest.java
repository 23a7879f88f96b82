package com.vallenix.android.uni.activity.profile;

import static com.vallenix.android.testing.TestSteps.takeCourseSet;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;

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
        // A new account takes 中级会计 on the course set screen: its one quiz needs no choosing.
        CourseSetSelectActivity courseSets = Robolectric.buildActivity(CourseSetSelectActivity.class,
                RegisterMobileActivityTest.register("13900000527", "secret527")).setup().get();
        takeCourseSet(courseSets, 2);
        RegisterMobileActivityTest.waitForNext(courseSets);
        assertEquals(2, UserSession.getInstance().getCurrentCourseSetId());

        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.cell_select_course_set).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cell_select_quiz).getVisibility());
    }
}
