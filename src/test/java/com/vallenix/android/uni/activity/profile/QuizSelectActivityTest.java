package com.vallenix.android.uni.activity.profile;

import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.takeCourseSet;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AccountManager;

/**
 * The quiz choice: a course set with several quizzes opens the quiz list of the server, and the
 * quiz chosen becomes the account's; 完成 with none chosen warns, and the warning's button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizSelectActivityTest {

    @Test
    public void theChosenQuizBecomesTheAccounts() throws Exception {
        RegisterMobileActivityTest.register("13900000310", "secret310");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseSetSelectActivity.class)
                .putExtra("back", true).putExtra("goto.home", false);
        CourseSetSelectActivity courseSets = Robolectric.buildActivity(CourseSetSelectActivity.class, intent).setup().get();
        waitFor(() -> courseSets.listView.getCount() == 4);
        // 初级会计 (id 1) has two quizzes.
        courseSets.listView.performItemClick(null, 0, 0);
        courseSets.findViewById(R.id.checked_right).performClick();
        Intent quizIntent = shadowOf(courseSets).getNextStartedActivity();
        assertNotNull(quizIntent);

        QuizSelectActivity activity = Robolectric.buildActivity(QuizSelectActivity.class, quizIntent).setup().get();
        ListView quizzes = activity.findViewById(R.id.quiz_select_list);
        waitFor(() -> quizzes.getCount() == 2);
        assertEquals(2, quizzes.getCount());
        quizzes.performItemClick(null, 1, 1);
        activity.findViewById(R.id.checked_right).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(12, AccountManager.getInstance().getUser().getQuiz().getId());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theNoQuizWarningClosesByItsButton() throws Exception {
        CourseSetSelectActivity courseSets = Robolectric.buildActivity(CourseSetSelectActivity.class,
                RegisterMobileActivityTest.register("13900000317", "secret317")).setup().get();
        // 初级会计 (id 11): two quizzes, none checked yet (the page checks a quiz remembered from
        // an earlier account, and the other tests pick set 1's).
        takeCourseSet(courseSets, 11);
        QuizSelectActivity quizzes = Robolectric.buildActivity(QuizSelectActivity.class,
                shadowOf(courseSets).getNextStartedActivity()).setup().get();
        ListView quizList = quizzes.findViewById(R.id.quiz_select_list);
        waitFor(() -> quizList.getCount() == 2);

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
