package com.vallenix.android.zjpk.rank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
 * The PK rank lists: today's list with my rank, then the week's, where I have no rank yet.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJPkRankActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTodayAndWeekRanks() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());

        ZJPkRankActivity activity = Robolectric.buildActivity(ZJPkRankActivity.class).setup().get();
        waitFor(() -> activity.rankAdapter.getItemCount() == 1);
        assertEquals(1, activity.rankAdapter.getItemCount());
        assertEquals("我的排名", activity.viewRankMineLabel.getText().toString());
        assertEquals("3", activity.viewRankMine.getText().toString());

        activity.viewCurrWeekRank.performClick();
        waitFor(() -> "暂无排名".contentEquals(activity.viewRankMineLabel.getText()));
        assertEquals("暂无排名", activity.viewRankMineLabel.getText().toString());
        assertEquals(0, activity.rankAdapter.getItemCount());
    }
}
