package com.vallenix.android.uni.feature.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vallenix.android.module.account.login.tourist.TouristInfo;
import com.vallenix.android.uni.feature.homework.data.UserHomework;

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
 * The homework list (opened from the function list): the homeworks of the user's lectures, newest
 * first, as the server holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkListActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsHomeworksNewestFirst() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());

        HomeworkListActivity activity = Robolectric.buildActivity(HomeworkListActivity.class).setup().get();
        waitFor(() -> activity.adapter.getDataCount() == 2);
        assertEquals(2, activity.adapter.getDataCount());
        UserHomework first = activity.adapter.getItem(0);
        assertEquals("第二讲 会计科目", first.getHomework().getSheet().getName());
        assertEquals("第一讲 会计要素", activity.adapter.getItem(1).getHomework().getSheet().getName());
    }
}
