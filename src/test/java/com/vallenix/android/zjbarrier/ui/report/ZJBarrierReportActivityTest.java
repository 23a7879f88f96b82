package com.vallenix.android.zjbarrier.ui.report;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The barrier report ("/{tiCourse}/zjbarrier/report/{exerciseId}"): shows each answer of the
 * exercise's report from the server and the accuracy, 2 correct of 3 giving 66.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJBarrierReportActivityTest {

    @Test
    public void showsTheAnswersAndTheAccuracy() throws Exception {
        AppServer.start();
        signInTourist();

        // The path's variables, as the Router hands them to the page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJBarrierReportActivity.class)
                .putExtra("tiCourse", "zjjs").putExtra("exerciseId", "501");
        ZJBarrierReportActivity activity = Robolectric.buildActivity(ZJBarrierReportActivity.class, intent).setup().get();
        waitFor(() -> activity.answerAdapter.getItemCount() == 3);
        assertEquals(3, activity.answerAdapter.getItemCount());
        assertEquals("66", activity.viewCorrect.getText().toString());
    }
}
