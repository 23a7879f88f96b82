/*
 * Opens CampSubjectReportActivity for course zjjs against the test AppServer, with exercise 501,
 * which has a report, and exercise 509, which has none. The first test counts the three cards and
 * reads the full-mark text; the second expects the page to finish with report still null. The
 * third reaches the report by its route path, taps 全部解析, and builds ZJSolutionActivity from the
 * intent the report page started. It then checks the page count, the index text, and the answer
 * and stem of question 31.
 */
package com.vallenix.android.training_camp.exercise;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallenix.android.common.ubb.view.FUbbParagraphView;
import com.vallenix.android.gwy.question.common.BaseSolutionFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.zhaojiao.zjquestion.solution.ZJSolutionActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appserver.AppServer;

import unnamed.Router;
import unnamed.TextElement;

/**
 * The camp subject report ("/{tiCourse}/camp/subject/exercise/{exerciseId}/report"): the score
 * card over the full mark, the answer card and the summary card, from the exercise's report.
 */
@RunWith(RobolectricTestRunner.class)
public class CampSubjectReportActivityTest {

    @Test
    public void showsTheScoreAndTheCards() throws Exception {
        AppServer.start();
        signInTourist();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampSubjectReportActivity.class)
                .putExtra("tiCourse", "zjjs").putExtra("exerciseId", "501");
        CampSubjectReportActivity activity = Robolectric.buildActivity(CampSubjectReportActivity.class, intent).setup().get();
        // The report loads asynchronously; waitFor polls until the field is set.
        waitFor(() -> activity.report != null);
        // Score card, answer card, and the summary card of a course other than "zhyynl".
        assertEquals(3, activity.contentView.getChildCount());
        // The first child is the score card, and score_need holds the full-mark part of the score.
        TextView need = activity.contentView.getChildAt(0).findViewById(R.id.score_need);
        // A slash followed by the full mark with one decimal place, here 3.0.
        assertEquals("/3.0", need.getText().toString());
        // Once loaded, the bottom bar holds a single child; the third test waits on this same
        // count.
        assertEquals(1, activity.bottomBar.getChildCount());
    }

    @Test
    public void anExerciseWithNoReportClosesThePage() throws Exception {
        AppServer.start();
        signInTourist();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampSubjectReportActivity.class)
                .putExtra("tiCourse", "zjjs").putExtra("exerciseId", "509");
        CampSubjectReportActivity activity = Robolectric.buildActivity(CampSubjectReportActivity.class, intent).setup().get();
        // For 509 the page finishes itself; waitFor polls until isFinishing turns true.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // report stays null, so no report was taken in before the page closed.
        assertNull(activity.report);
    }

    /**
     * 全部解析, tapped with a finger, opens the exercise's solutions
     * ("/{tiCourse}/exercise/{exerciseId}/solution"): a page for each question of the report, as
     * the server holds it.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void allSolutionsOpenTheReportsQuestions() throws Exception {
        AppServer.start();
        signInTourist();

        // Opening by path checks that the route resolves to this activity, with course and
        // exercise id taken from the path.
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/zjjs/camp/subject/exercise/501/report");
        CampSubjectReportActivity activity = Robolectric.buildActivity(CampSubjectReportActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Waits on the bottom bar rather than on report, because the 全部解析 button lives in the bar.
        waitFor(() -> activity.bottomBar.getChildCount() == 1);
        ArrayList<View> all = new ArrayList<>();
        // findViewsWithText matches by visible text, so the button is found without its id;
        // all.get(0) takes the first match.
        activity.bottomBar.findViewsWithText(all, "全部解析", View.FIND_VIEWS_WITH_TEXT);
        // A finger tap needs laid-out views, which is why this test sets the screen qualifiers.
        tap(activity, all.get(0));

        // The report activity, not the application, started the solutions, so the intent is read
        // from the activity's shadow.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        ZJSolutionActivity solution = Robolectric.buildActivity(ZJSolutionActivity.class, opened).setup().get();
        waitFor(() -> solution.solutionView.viewPager.getAdapter() != null);
        // One solution page per question, three here, with the index starting at 1/3.
        assertEquals(3, solution.solutionView.viewPager.getAdapter().getCount());
        assertEquals("1/3", solution.solutionView.indexView.getText().toString());
        BaseSolutionFragment page = null;
        // Solution pages are fragments; the loop keeps the one whose question-id argument is 31.
        // If none matches, page stays null and the next line throws.
        for (Fragment fragment : solution.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseSolutionFragment
                    && fragment.getArguments().getLong(BaseSolutionFragment.ARG_QUESTION_ID) == 31L) {
                page = (BaseSolutionFragment) fragment;
            }
        }
        assertEquals("正确答案：A", page.solutionView.answerView.getText().toString());
        // The stem is the text of the first element of the first UBB paragraph in the content
        // view; the casts fix that shape.
        assertEquals("下列各项中，属于资产要素的是（　）。", ((TextElement) ((FUbbParagraphView) page.solutionView.contentView
                .getChildAt(0)).paragraph.elements.get(0)).text);
    }
}
