/*
 * Covers the solution activity three ways. Opened by route for questions 9001 and 9002, it must
 * show two pages with the "1/2" index, and question 9001's page must show its answer and keypoint.
 * Reached as wrong-only solutions after a PK won with every answer right, it must load with no
 * pages. The PK socket singleton is closed at the end of that test. Recreated as on a screen turn,
 * it must still hold two pages and show no error toast.
 */
package com.vallenix.android.module.zhaojiao.zjquestion.solution;

import static com.vallenix.android.testing.TestSteps.layOut;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import com.vallenix.android.gwy.question.common.BaseSolutionFragment;
import com.vallenix.android.zjpk.ZJPkMatchActivity;
import com.vallenix.android.zjpk.question.ZJPKQuestionFragment;
import com.vallenix.android.zjpk.question.ZJPkQuestionActivity;
import com.vallenix.android.zjpk.question.ZJPkQuestionActivityTest;
import com.vallenix.android.zjpk.result.ZJPkResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

import unnamed.Router;
import unnamed.ZjPkSocketManager;

/**
 * The solutions of some questions ("/{tiCourse}/zjexercise/0/solution?quesIds=...", as the
 * exercise label list opens them): a page a question, with its correct answer and keypoints.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJSolutionActivityTest {

    @Test
    public void showsEachQuestionsSolution() throws Exception {
        AppServer.start();
        signInTourist();

        // exercise 0 plus quesIds asks for solutions of the listed questions, not of a stored
        // exercise.
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/zjjs/zjexercise/0/solution?quesIds=9001,9002");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZJSolutionActivity activity = Robolectric.buildActivity(ZJSolutionActivity.class, opened).setup().get();
        // The pager adapter is set only after the questions load.
        waitFor(() -> activity.solutionView.viewPager.getAdapter() != null);
        assertEquals(2, activity.solutionView.viewPager.getAdapter().getCount());
        // The index text is the current page, counted from 1, over the page count.
        assertEquals("1/2", activity.solutionView.indexView.getText().toString());

        BaseSolutionFragment page = null;
        // The fragment manager may hold both pages in any order. The loop picks the solution page
        // by its question id argument, and page stays null if none matches, which the next
        // assertion catches.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseSolutionFragment
                    && fragment.getArguments().getLong(BaseSolutionFragment.ARG_QUESTION_ID) == 9001L) {
                page = (BaseSolutionFragment) fragment;
            }
        }
        assertNotNull(page);
        assertEquals("正确答案：A", page.solutionView.answerView.getText().toString());
        assertEquals("考点：会计的基本职能", page.solutionView.keypointsView.getText().toString());
    }

    /**
     * 错题解析 after a PK with every answer right: the wrong-only solutions of its exercise are
     * none, and the page loads with no question.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void wrongOnlyWithNoWrongAnswerShowsNoQuestion() throws Exception {
        AppServer.start();
        signInTourist();

        // The match activity's intent is captured from the application and built by hand, as with
        // the router.
        ZJPkMatchActivity.start(RuntimeEnvironment.getApplication(), 101);
        ZJPkMatchActivity match = Robolectric.buildActivity(ZJPkMatchActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The success animation shows once an opponent is matched.
        waitFor(() -> match.viewSuccessAniView.getVisibility() == View.VISIBLE);
        // Moving the main looper 3 seconds ahead runs the delayed start of the question activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ZJPkQuestionActivity question = Robolectric.buildActivity(ZJPkQuestionActivity.class,
                shadowOf(match).getNextStartedActivity()).setup().get();
        ZJPKQuestionFragment page = ZJPkQuestionActivityTest.shownQuestion(question);
        // Option 0 is taken as the right answer, so this PK ends with no wrong answers.
        page.optionsView.getChildAt(0).performClick();
        // The array is a mutable holder, since the lambda can only capture effectively final
        // locals. The condition stores the intent the moment it appears.
        Intent[] result = new Intent[1];
        waitFor(() -> (result[0] = shadowOf(question).getNextStartedActivity()) != null);
        ZJPkResultActivity pkResult = Robolectric.buildActivity(ZJPkResultActivity.class, result[0]).setup().get();
        waitFor(() -> pkResult.viewContentResult.getVisibility() == View.VISIBLE);
        // The bar lies below the fold: the user scrolls down to it.
        layOut(pkResult);
        // With the w360dp-h800dp screen set on this test, scrolling by the content's height brings
        // the wrong-answer bar into view so the tap can reach it.
        pkResult.scrollView.scrollTo(0, pkResult.scrollView.getChildAt(0).getHeight());
        tap(pkResult, pkResult.solutionWrongView);

        ZJSolutionActivity activity = Robolectric.buildActivity(ZJSolutionActivity.class,
                shadowOf(pkResult).getNextStartedActivity()).setup().get();
        waitFor(() -> activity.solutionView.viewPager.getAdapter() != null);
        assertNotNull(activity.solutionView.viewPager.getAdapter());
        // No wrong answers means the adapter exists but has zero pages.
        assertEquals(0, activity.solutionView.viewPager.getAdapter().getCount());
        // Closes the PK socket singleton so its connection does not carry into later tests.
        ZjPkSocketManager.getInstance().close();
    }

    /** Turning the screen remakes the page: still one page a question, and no load failure. */
    @Test
    public void turningTheScreenKeepsOnePageAQuestion() throws Exception {
        AppServer.start();
        signInTourist();

        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/zjjs/zjexercise/0/solution?quesIds=9001,9002");
        ActivityController<ZJSolutionActivity> controller = Robolectric.buildActivity(ZJSolutionActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitFor(() -> controller.get().solutionView.viewPager.getAdapter() != null);
        // recreate destroys the activity and builds a new one as a configuration change would;
        // controller.get() then returns the new instance.
        controller.recreate();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // No toast means the remade page showed no load failure.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The remade page still has two pages, one for each question id.
        assertEquals(2, controller.get().solutionView.viewPager.getAdapter().getCount());
    }
}
