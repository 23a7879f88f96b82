package com.vallenix.android.uni.activity.profile;

import static com.vallenix.android.testing.TestSteps.registerUni;
import static com.vallenix.android.testing.TestSteps.signOutUni;
import static com.vallenix.android.testing.TestSteps.takeCourseSet;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.portal.LoginActivity;
import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.AppServer;

import unnamed.UserSession;

/**
 * The uni profile (the truman home's settings tab) under the built-in single-course-set config:
 * with a one-quiz course set it shows neither the course-set nor the quiz cell. Its 退出登录 leaves
 * nothing of the account's choice to the next one, whose quiz page warns while it has none.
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

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void anAccountRegisteredAfterTheLogoutChoosesItsOwnCourseSetAndQuiz() throws Exception {
        registerUni("13900007701", "secret7701");
        assertEquals(LoginActivity.class.getName(), signOutUni().getComponent().getClassName());

        // A new account registers on the device: it has chosen no course set yet, and no quiz.
        Intent next = RegisterMobileActivityTest.register("13900007702", "secret7702");
        assertEquals(CourseSetSelectActivity.class.getName(), next.getComponent().getClassName());
        CourseSetSelectActivity courseSets = Robolectric.buildActivity(CourseSetSelectActivity.class, next).setup().get();
        takeCourseSet(courseSets, 1);
        QuizSelectActivity quizzes = Robolectric.buildActivity(QuizSelectActivity.class,
                shadowOf(courseSets).getNextStartedActivity()).setup().get();
        ListView quizList = quizzes.findViewById(R.id.quiz_select_list);
        waitFor(() -> quizList.getCount() == 2);
        assertEquals("the first account's quiz is not ticked", -1, quizList.getCheckedItemPosition());

        // 完成 with none ticked warns; the warning's button closes it.
        tap(quizzes, quizzes.findViewById(R.id.checked_right));
        FragmentManager shown = quizzes.getSupportFragmentManager();
        String tag = QuizSelectBaseActivity.QuizSelectWarningDialog.class.getName();
        waitFor(() -> shown.findFragmentByTag(tag) != null);
        Dialog warning = ((DialogFragment) shown.findFragmentByTag(tag)).getDialog();
        assertEquals("切换考试后，练习记录将按新考试显示", ((TextView) warning.findViewById(R.id.message)).getText().toString());
        View ok = warning.findViewById(R.id.ok);
        assertTrue("the warning shows its button", ok.isShown());
        tap(warning.getWindow().getDecorView(), ok);
        assertFalse("the button closes the warning", warning.isShowing());
    }
}
