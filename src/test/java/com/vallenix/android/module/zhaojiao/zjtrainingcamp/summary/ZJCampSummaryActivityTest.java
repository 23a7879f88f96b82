/*
 * Builds the hell camp summary page straight from an intent that carries the route's path
 * variables and a camp kind. The test server is started and a tourist signed in first. Once the
 * result line is shown, it checks the step's name and the right-answer line.
 */
package com.vallenix.android.module.zhaojiao.zjtrainingcamp.summary;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * A hell camp step's summary ("/{tiCourse}/trainingCamp/hell/summary/{productId}/{exerciseId}"):
 * the step and the share of its exercise answered right.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJCampSummaryActivityTest {

    @Test
    public void showsTheStepsResult() throws Exception {
        AppServer.start();
        signInTourist();

        // The path variables of the hell camp's summary route, with its kind.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJCampSummaryActivity.class)
                .putExtra("tiCourse", "zjjs").putExtra("productId", "701").putExtra("exerciseId", "9301")
                .putExtra("campType", 1);
        // The extras stand where the router would put them: strings for the path parts and an int
        // for campType.
        ZJCampSummaryActivity activity = Robolectric.buildActivity(ZJCampSummaryActivity.class, intent).setup().get();
        // The result view turns visible only after the server's answer is shown, so the asserts
        // below read the views only once that has happened.
        waitFor(() -> activity.resultView.getVisibility() == View.VISIBLE);

        assertEquals("第3关 教育学原理", activity.stepNameView.getText().toString());
        // 16 right out of 20 gives 16/20 = 0.8, shown as 80%.
        assertEquals("答对 16/20 题，正确率 80%", activity.resultView.getText().toString());
    }
}
