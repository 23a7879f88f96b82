package com.vallenix.android.uni.feature.mijuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
 * The mijuan's detail (opened from the function list): its title and how many made it; on sale and
 * not bought, its paper can't be answered yet and there is nothing more to buy while the sale runs.
 */
@RunWith(RobolectricTestRunner.class)
public class MijuanDetailActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheMijuanAndKeepsItsUnboughtPaperClosed() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());

        MijuanDetailActivity detail = Robolectric.buildActivity(MijuanDetailActivity.class).setup().get();
        waitFor(() -> "2026 初级会计密卷".contentEquals(detail.titleView.getText()));
        assertEquals("2026 初级会计密卷", detail.titleView.getText().toString());
        assertTrue(detail.answerNumView.getText().toString().contains("320"));
        assertFalse(detail.answerBtn.isEnabled());
        assertEquals(View.GONE, detail.buyBtn.getVisibility());
    }
}
