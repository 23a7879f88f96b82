package com.vallenix.android.module.zhaojiao.zjtrainingcamp.summary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
 * A hell camp step's summary ("/{tiCourse}/trainingCamp/hell/summary/{productId}/{exerciseId}"):
 * the step and the share of its exercise answered right.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJCampSummaryActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheStepsResult() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());

        // The path variables of the hell camp's summary route, with its kind.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJCampSummaryActivity.class)
                .putExtra("tiCourse", "zjjs").putExtra("productId", "701").putExtra("exerciseId", "9301")
                .putExtra("campType", 1);
        ZJCampSummaryActivity activity = Robolectric.buildActivity(ZJCampSummaryActivity.class, intent).setup().get();
        waitFor(() -> activity.resultView.getVisibility() == View.VISIBLE);

        assertEquals("第3关 教育学原理", activity.stepNameView.getText().toString());
        assertEquals("答对 16/20 题，正确率 80%", activity.resultView.getText().toString());
    }
}
