package com.vallenix.android.uni.feature.mkds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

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
 * The mock exams' home: it loads the latest exam and the user's report history from the server
 * and shows them under the history's label.
 */
@RunWith(RobolectricTestRunner.class)
public class MkdsHomeActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheHistoryOfTheLatestExam() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());

        MkdsHomeActivity home = Robolectric.buildActivity(MkdsHomeActivity.class).setup().get();
        waitFor(() -> home.mainWrapper.getVisibility() == View.VISIBLE || home.isFinishing());
        assertFalse(home.isFinishing());
        assertEquals(11, home.currentInfo.getId());
        assertEquals(1, home.reportBriefs.size());
        assertEquals("初级会计", home.selectedLabel.getName());
    }
}
