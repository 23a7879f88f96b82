/*
 * Starts ZJMkdsPositionSelectActivity directly with the extras the enroll list would send. It
 * waits for three positions from the local AppServer, picks the second and submits. The outcome is
 * checked in two ways: the result intent carries the chosen position id, and a fresh read of
 * enrolment 42 through JamApi shows the same position stored on the server.
 */
package com.vallenix.android.module.zhaojiao.zjmkds.mkds.positionselect;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.gwy.mkds.data.JamEnrollItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.JamApi;

/**
 * The position of a mock-exam enrolment ("/{tiCourse}/zjmkds/position/select", as the enroll list
 * opens it for an exam enrolled for already): the exam's positions show, and the one picked is set
 * on the enrolment and returned.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJMkdsPositionSelectActivityTest {

    @Test
    public void setsThePositionPicked() throws Exception {
        AppServer.start();
        signInTourist();

        // The path variable and the parameters that ZJEnrollActivity.openPositionSelectWithMetas sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJMkdsPositionSelectActivity.class)
                .putExtra("tiCourse", "zjjs").putExtra("jamId", 42).putExtra("status", 11).putExtra("enrollMode", 2);
        ZJMkdsPositionSelectActivity activity = Robolectric.buildActivity(ZJMkdsPositionSelectActivity.class, intent).setup().get();
        waitFor(() -> activity.positionAdapter.getItemCount() == 3);
        assertEquals("小学数学教师", activity.positionAdapter.items.get(1).getPositionName());

        // Picks through the adapter's listener directly, passing items.get(1), the same item whose
        // name was just checked, rather than tapping a row view.
        activity.positionAdapter.onItemClickListener.onItemClick(activity.positionAdapter.items.get(1));
        activity.binding.submitView.performClick();
        // The result code and intent are read only after the page finishes, so the wait is on
        // isFinishing.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3302L, result.getLongExtra("position_id", 0));

        // blockingFirst holds the test thread until the enrolment read emits once. This gives a
        // server-side check that does not depend on the UI.
        JamEnrollItem enrolled = JamApi.create("zjjs").getEnrollItem(42).blockingFirst();
        assertEquals(3302L, enrolled.getJamEnrollPosition().getMetas().get(0).getPositionId());
    }
}
