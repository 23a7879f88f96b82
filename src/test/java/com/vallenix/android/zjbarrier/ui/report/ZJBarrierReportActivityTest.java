package com.vallenix.android.zjbarrier.ui.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.vallenix.android.module.account.login.tourist.TouristInfo;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.FavoriteQuizRepository;
import unnamed.UserManager;

/**
 * The barrier report ("/{tiCourse}/zjbarrier/report/{exerciseId}"): shows each answer of the
 * exercise's report from the server and the accuracy, 2 correct of 3 giving 66.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJBarrierReportActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheAnswersAndTheAccuracy() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());

        // The path's variables, as the Router hands them to the page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJBarrierReportActivity.class)
                .putExtra("tiCourse", "zjjs").putExtra("exerciseId", "501");
        ZJBarrierReportActivity activity = Robolectric.buildActivity(ZJBarrierReportActivity.class, intent).setup().get();
        waitFor(() -> activity.answerAdapter.getItemCount() == 3);
        assertEquals(3, activity.answerAdapter.getItemCount());
        assertEquals("66", activity.viewCorrect.getText().toString());
    }
}
