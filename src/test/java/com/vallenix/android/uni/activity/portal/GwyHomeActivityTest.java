package com.vallenix.android.uni.activity.portal;

import static com.vallenix.android.testing.TestSteps.takeCourseSet;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;
import com.vallenix.android.uni.activity.profile.CourseSetSelectActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LectureRouter;
import unnamed.UserSession;

/**
 * The civil-service home (the question tab of the lecture home in the gwy app): while the sydw
 * course set is current its title bar has a switch, which turns the home to the next course set.
 */
@RunWith(RobolectricTestRunner.class)
public class GwyHomeActivityTest {

    @Test
    public void theSwitchTurnsTheHomeToTheNextCourseSet() throws Exception {
        // A fresh start's session: the course sets that earlier tests chose stay in memory.
        UserSession.getInstance().courseSets.clear();
        // A new account takes 中级会计 on the course set screen that registering opens, then 事业单位
        // on the one that the profile's course set cell opens.
        CourseSetSelectActivity first = Robolectric.buildActivity(CourseSetSelectActivity.class,
                RegisterMobileActivityTest.register("13900000815", "secret815")).setup().get();
        takeCourseSet(first, 2);
        RegisterMobileActivityTest.waitForNext(first);
        LectureRouter.openCourseSetSelect(RuntimeEnvironment.getApplication(), true, false);
        CourseSetSelectActivity second = Robolectric.buildActivity(CourseSetSelectActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        takeCourseSet(second, 100);

        // As the lecture home's question tab opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GwyHomeActivity.class);
        GwyHomeActivity activity = Robolectric.buildActivity(GwyHomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("事业单位", ((android.widget.TextView) activity.titleBar.titleView).getText().toString());
        assertEquals(View.VISIBLE, activity.titleBar.getSwitchView().getVisibility());

        activity.titleBar.getSwitchView().performClick();
        assertEquals("中级会计", ((android.widget.TextView) activity.titleBar.titleView).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, UserSession.getInstance().getCurrentCourseSetId());
    }
}
