package com.vallenix.android.uni.activity.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.vallenix.android.uni.activity.question.QuestionActivity;
import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;
import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.data.Keypoint;
import com.vallenix.android.uni.data.course.CourseSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PayResultNotifier;
import unnamed.UserSession;

/** The uni home that a sign-in opens (SessionUtils.onLoggedIn once a course set is chosen). */
@RunWith(RobolectricTestRunner.class)
public class UniHomeActivityTest {

    @Test
    public void theHomeOpensAfterSignIn() throws Exception {
        RegisterMobileActivityTest.register("13900000314", "secret314");
        UserSession.getInstance().setCourseSet(new CourseSet(2, "kjzj", "中级会计"), true);
        Intent home = LoginActivityTest.signIn(LoginActivityTest.openLogin("13900000314"), "secret314");
        assertEquals(UniHomeActivity.class.getName(), home.getComponent().getClassName());

        UniHomeActivity activity = Robolectric.buildActivity(UniHomeActivity.class, home).setup().get();
        // The runtime singleton follows the first test's application only.
        PayResultNotifier.getInstance().currentActivity = activity;
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(activity.isFinishing());
        assertEquals(3, activity.treeView.getHeaderViewsCount());
    }

    @Test
    public void aKeypointsBrowseButtonOpensAnExerciseOfThatKeypoint() throws Exception {
        RegisterMobileActivityTest.register("13900000871", "secret871");
        UserSession.getInstance().setCourseSet(new CourseSet(2, "kjzj", "中级会计"), true);
        Intent home = LoginActivityTest.signIn(LoginActivityTest.openLogin("13900000871"), "secret871");
        UniHomeActivity activity = Robolectric.buildActivity(UniHomeActivity.class, home).setup().get();
        // The runtime singleton follows the first test's application only.
        PayResultNotifier.getInstance().currentActivity = activity;
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Keypoint keypoint = new Keypoint();
        keypoint.setId(7);

        activity.subjectListener.onBrowseClick(keypoint, false);

        Intent exercise = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), exercise.getComponent().getClassName());
        assertEquals(CreateExerciseApi.CreateExerciseForm.genKeypointForm(7).writeJson(),
                exercise.getStringExtra("createForm"));
    }
}
