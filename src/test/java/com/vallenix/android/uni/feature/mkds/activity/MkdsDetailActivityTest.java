package com.vallenix.android.uni.feature.mkds.activity;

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
 * The mock exam's detail (MkdsNavigator.toMkdsDetail): it shows the latest mock exam from the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class MkdsDetailActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheLatestMockExam() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MkdsDetailActivity.class)
                .putExtra("from", 1).putExtra("count.enter", 0);
        MkdsDetailActivity activity = Robolectric.buildActivity(MkdsDetailActivity.class, intent).setup().get();
        waitFor(() -> "初级会计实务全国模考".contentEquals(activity.titleView.getText()) || activity.isFinishing());
        assertEquals("初级会计实务全国模考", activity.titleView.getText().toString());
    }
}
