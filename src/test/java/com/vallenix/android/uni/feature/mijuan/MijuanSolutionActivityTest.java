/*
 * Reuses the answer-sheet test's handIn to submit paper 12 as a tourist, then builds the report
 * from the intent the sheet left behind. The report callback is asked for question 1, and the
 * solution screen is built from the next recorded intent. The test then polls shown until the
 * solution page and its note view exist.
 */
package com.vallenix.android.uni.feature.mijuan;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static com.vallenix.android.uni.feature.mijuan.MijuanAnswerActivityTest.handIn;
import static com.vallenix.android.uni.feature.mijuan.MijuanAnswerActivityTest.reportFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.UniSolutionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * A question of the mijuan's report opens the mijuan's solution, which shows the question without
 * its notes and with the bar's actions (favourite, answer card, more) turned off.
 */
@RunWith(RobolectricTestRunner.class)
public class MijuanSolutionActivityTest {

    @Test
    public void theReportOpensTheSolutionWithoutNotesOrActions() throws Exception {
        AppServer.start();
        signInTourist();
        Application app = RuntimeEnvironment.getApplication();

        // The paper handed in on its answer sheet, which opens the report.
        handIn(app);
        MijuanReportActivity report = Robolectric.buildActivity(MijuanReportActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Waiting for the report's data before calling onQuestionClick means the click acts on a
        // loaded report.
        waitFor(() -> reportFragment(report) != null && reportFragment(report).reportCallback.getExerciseReport() != null);

        // The callback is called directly rather than through a view of the report.
        reportFragment(report).reportCallback.onQuestionClick(1);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MijuanSolutionActivity.class.getName(), opened.getComponent().getClassName());
        MijuanSolutionActivity solution = Robolectric.buildActivity(MijuanSolutionActivity.class, opened).setup().get();
        waitFor(() -> shown(solution) != null);
        UniSolutionFragment page = shown(solution);
        assertNotNull(page);
        // The page has its solution turned off and its note view GONE, and the favourite button
        // stands for the bar's disabled actions.
        assertFalse(page.solutionVisible);
        assertEquals(View.GONE, page.solutionView.noteView.getVisibility());
        assertFalse(solution.getSolutionBar().findViewById(R.id.question_bar_favorite).isEnabled());
    }

    /** The solution page on screen, once its solution view is filled. */
    private static UniSolutionFragment shown(MijuanSolutionActivity solution) {
        // Returns the first UniSolutionFragment whose view, solution view and note view all exist,
        // so a page that is still being filled is passed over.
        for (Fragment fragment : solution.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UniSolutionFragment && fragment.getView() != null
                    && ((UniSolutionFragment) fragment).solutionView != null
                    && ((UniSolutionFragment) fragment).solutionView.noteView != null) {
                return (UniSolutionFragment) fragment;
            }
        }
        // Returning null keeps the caller's waitFor polling.
        return null;
    }
}
