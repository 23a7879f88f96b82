package com.vallenix.android.zjbarrier.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.vallenix.android.module.account.login.tourist.TouristInfo;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.FavoriteQuizRepository;
import unnamed.UserManager;

/**
 * A keypoint's barriers ("/zjBarrier/detail/{tiCoursePrefix}?pointId=..."): lists its
 * second-level barriers from the server, as the barrier home opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJBarrierDetailActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheKeypointsBarriers() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());

        // The path variable and the query of "/zjBarrier/detail/zjjs?pointId=301&quizId=0".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJBarrierDetailActivity.class)
                .putExtra("tiCoursePrefix", "zjjs").putExtra("pointId", "301").putExtra("quizId", "0");
        ZJBarrierDetailActivity activity = Robolectric.buildActivity(ZJBarrierDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.barrierAdapter.getItemCount() == 3);
        assertEquals(3, activity.barrierAdapter.getItemCount());
        assertEquals("教育的本质", activity.barrierAdapter.items.get(0).keyPointName);
    }
}
