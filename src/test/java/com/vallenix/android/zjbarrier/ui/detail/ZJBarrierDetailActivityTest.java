/*
 * Starts the local server and signs in. It opens the detail screen with the extras taken from the
 * route's path and query, then waits until the adapter holds three barriers. The first item's
 * keypoint name is checked last.
 */
package com.vallenix.android.zjbarrier.ui.detail;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * A keypoint's barriers ("/zjBarrier/detail/{tiCoursePrefix}?pointId=..."): lists its
 * second-level barriers from the server, as the barrier home opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJBarrierDetailActivityTest {

    @Test
    public void listsTheKeypointsBarriers() throws Exception {
        AppServer.start();
        signInTourist();

        // The path variable and the query of "/zjBarrier/detail/cjkjsw?pointId=301&quizId=0".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJBarrierDetailActivity.class)
                .putExtra("tiCoursePrefix", "cjkjsw").putExtra("pointId", "301").putExtra("quizId", "0");
        ZJBarrierDetailActivity activity = Robolectric.buildActivity(ZJBarrierDetailActivity.class, intent).setup().get();
        // Polls until the server's list has reached the adapter.
        waitFor(() -> activity.barrierAdapter.getItemCount() == 3);
        // Repeats the wait's condition, so if the wait ended on anything but 3 the failure shows
        // the actual count.
        assertEquals(3, activity.barrierAdapter.getItemCount());
        assertEquals("教育的本质", activity.barrierAdapter.items.get(0).keyPointName);
    }
}
