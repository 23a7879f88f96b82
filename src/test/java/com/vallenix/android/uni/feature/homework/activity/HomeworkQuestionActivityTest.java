/*
 * Drives the homework flow in Robolectric against the local AppServer. A signed-in tourist taps
 * the second row of the homework list, and the recorded intent is used to build the question
 * screen. One answer is chosen and the sheet handed in, then the report screen is built from the
 * next recorded intent. Each screen is built from the intent the screen before it left with the
 * shadow application, so the steps only work in this order. The pager and fragment helpers look
 * their views up again on every poll, since both appear only after asynchronous loading.
 */
package com.vallenix.android.uni.feature.homework.activity;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.base.BaseExerciseReportFragment;
import com.vallenix.android.uni.ui.question.OptionItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * A homework not begun yet, tapped in the homework list: its exercise is made on the homework's
 * sheet and its questions open; answered and handed in, the homework's report opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkQuestionActivityTest {

    /**
     * Searches the view tree depth first and returns the first ViewPager it meets, checking a view
     * before its children and the children in index order. It returns null when no pager exists
     * yet, which lets the waitFor below keep polling until one is inflated.
     */
    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void opensTheQuestionsOfANewHomework() throws Exception {
        AppServer.start();
        signInTourist();
        Application app = RuntimeEnvironment.getApplication();

        HomeworkListActivity list = Robolectric.buildActivity(HomeworkListActivity.class).setup().get();
        // The click at position 1 needs the second row to exist, so the test waits until both
        // homeworks are in the adapter.
        waitFor(() -> list.adapter.getDataCount() == 2);
        // The older homework, "第一讲 会计要素", is not begun.
        shadowOf(list.listView).performItemClick(1);
        // Under Robolectric the click only records the intent; it is taken here and used to build
        // the question activity by hand.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeworkQuestionActivity.class.getName(), intent.getComponent().getClassName());
        HomeworkQuestionActivity questions = Robolectric.buildActivity(HomeworkQuestionActivity.class, intent).setup().get();
        // The pager is searched for again on each poll because it may not be inflated at first,
        // and its adapter is set only after the exercise loads.
        waitFor(() -> pager(questions.getWindow().getDecorView()) != null
                && pager(questions.getWindow().getDecorView()).getAdapter() != null);
        assertFalse(questions.isFinishing());
        // The sheet's three questions and the answer card.
        assertEquals(4, pager(questions.getWindow().getDecorView()).getAdapter().getCount());

        // The first question answered A, its right answer, and the homework handed in: its report,
        // one of the three right.
        waitFor(() -> OptionItems.of(questions, 0).size() == 4);
        OptionItems.of(questions, 0).get(0).performClick();
        questions.findViewById(R.id.question_bar_submit).performClick();
        // Waiting for the question screen to finish before reading the next started intent makes
        // sure the report's intent has been recorded.
        waitFor(questions::isFinishing);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeworkReportActivity.class.getName(), opened.getComponent().getClassName());
        HomeworkReportActivity report = Robolectric.buildActivity(HomeworkReportActivity.class, opened).setup().get();
        // The fragment is found by tag and its report data arrives asynchronously, so both are
        // polled before any count is read.
        waitFor(() -> fragment(report) != null && fragment(report).reportCallback.getExerciseReport() != null);
        assertEquals(3, fragment(report).reportCallback.getExerciseReport().getQuestionCount());
        assertEquals(1, fragment(report).reportCallback.getExerciseReport().getCorrectCount());
    }

    /**
     * The cast assumes that whatever the report screen added under this tag is a
     * BaseExerciseReportFragment.
     */
    private static BaseExerciseReportFragment fragment(HomeworkReportActivity report) {
        return (BaseExerciseReportFragment) report.getSupportFragmentManager()
                .findFragmentByTag("BaseExerciseReportFragment");
    }
}
