package com.vallenix.android.uni.feature.mijuan;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.UniSolutionFragment;
import com.vallenix.android.uni.fragment.base.BaseExerciseReportFragment;
import com.vallenix.android.uni.ui.answer.ScanAnswerItem;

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
        Intent intent = new Intent(app, MijuanAnswerActivity.class).putExtra("exerciseId", 0).putExtra("paper.id", 11);
        MijuanAnswerActivity sheet = Robolectric.buildActivity(MijuanAnswerActivity.class, intent).setup().get();
        ListView list = sheet.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).populateItems();
        for (int i = 0; i < 2; i++) {
            ((ViewGroup) ((ScanAnswerItem) list.getChildAt(i)).answersContainer.getChildAt(0)).getChildAt(0).performClick();
        }
        sheet.findViewById(R.id.btn_commit).performClick();
        waitFor(sheet::isFinishing);
        MijuanReportActivity report = Robolectric.buildActivity(MijuanReportActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> reportFragment(report) != null && reportFragment(report).reportCallback.getExerciseReport() != null);

        reportFragment(report).reportCallback.onQuestionClick(1);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MijuanSolutionActivity.class.getName(), opened.getComponent().getClassName());
        MijuanSolutionActivity solution = Robolectric.buildActivity(MijuanSolutionActivity.class, opened).setup().get();
        waitFor(() -> shown(solution) != null);
        UniSolutionFragment page = shown(solution);
        assertNotNull(page);
        assertFalse(page.solutionVisible);
        assertEquals(View.GONE, page.solutionView.noteView.getVisibility());
        assertFalse(solution.getSolutionBar().findViewById(R.id.question_bar_favorite).isEnabled());
    }

    private static BaseExerciseReportFragment reportFragment(MijuanReportActivity report) {
        return (BaseExerciseReportFragment) report.getSupportFragmentManager()
                .findFragmentByTag("BaseExerciseReportFragment");
    }

    /** The solution page on screen, once its solution view is filled. */
    private static UniSolutionFragment shown(MijuanSolutionActivity solution) {
        for (Fragment fragment : solution.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UniSolutionFragment && fragment.getView() != null
                    && ((UniSolutionFragment) fragment).solutionView != null
                    && ((UniSolutionFragment) fragment).solutionView.noteView != null) {
                return (UniSolutionFragment) fragment;
            }
        }
        return null;
    }
}
