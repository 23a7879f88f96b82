/*
 * Registers an account and opens the course-set list with back set to true and goto.home set to
 * false. It picks the first of four course sets and confirms, then builds the quiz list from the
 * intent that confirm started. It picks the list's second quiz, confirms, and checks the account's
 * quiz id once the page finishes.
 */
package com.vallenix.android.uni.activity.profile;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountManager;

/**
 * The quiz choice: a course set with several quizzes opens the quiz list of the server, and the
 * quiz chosen becomes the account's.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizSelectActivityTest {

    @Test
    public void theChosenQuizBecomesTheAccounts() throws Exception {
        RegisterMobileActivityTest.register("13900000310", "secret310");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseSetSelectActivity.class)
                .putExtra("back", true).putExtra("goto.home", false);
        CourseSetSelectActivity courseSets = Robolectric.buildActivity(CourseSetSelectActivity.class, intent).setup().get();
        // Clicking before the list is filled would pick nothing, so the test waits until all four
        // course sets have arrived from the server.
        waitFor(() -> courseSets.listView.getCount() == 4);
        // 初级会计 (id 1) has two quizzes.
        courseSets.listView.performItemClick(null, 0, 0);
        courseSets.findViewById(R.id.checked_right).performClick();
        Intent quizIntent = shadowOf(courseSets).getNextStartedActivity();
        // A course set with two quizzes must start the quiz page; null would mean the confirm went
        // elsewhere.
        assertNotNull(quizIntent);

        QuizSelectActivity activity = Robolectric.buildActivity(QuizSelectActivity.class, quizIntent).setup().get();
        ListView quizzes = activity.findViewById(R.id.quiz_select_list);
        waitFor(() -> quizzes.getCount() == 2);
        assertEquals(2, quizzes.getCount());
        // Position 1 is the second of the two quizzes, expected to carry id 12, as checked at the
        // end.
        quizzes.performItemClick(null, 1, 1);
        activity.findViewById(R.id.checked_right).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(12, AccountManager.getInstance().getUser().getQuiz().getId());
    }
}
