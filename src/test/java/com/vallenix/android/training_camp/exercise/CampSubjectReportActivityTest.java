package com.vallenix.android.training_camp.exercise;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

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
        waitFor(() -> activity.report != null);
        // Score card, answer card, and the summary card of a course other than "zhyynl".
        assertEquals(3, activity.contentView.getChildCount());
        TextView need = activity.contentView.getChildAt(0).findViewById(R.id.score_need);
        assertEquals("/3.0", need.getText().toString());
        assertEquals(1, activity.bottomBar.getChildCount());
    }

    @Test
    public void anExerciseWithNoReportClosesThePage() throws Exception {
        AppServer.start();
        signInTourist();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampSubjectReportActivity.class)
                .putExtra("tiCourse", "zjjs").putExtra("exerciseId", "509");
        CampSubjectReportActivity activity = Robolectric.buildActivity(CampSubjectReportActivity.class, intent).setup().get();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertNull(activity.report);
    }
}
