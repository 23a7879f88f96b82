package com.vallenix.android.zjpk;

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
import unnamed.ZjPkSocketManager;

/**
 * Matching (opened by the PK home's start): the fail view with its rematch button when the PK
 * socket can't be opened; rematch shows the matching view again while it reconnects.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJPkMatchActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsFailWhenTheSocketCannotConnect() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());

        ZJPkMatchActivity.start(RuntimeEnvironment.getApplication(), 101);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZJPkMatchActivity activity = Robolectric.buildActivity(ZJPkMatchActivity.class, opened).setup().get();
        assertEquals(101, activity.sourceType);

        // The server stand-in answers plain HTTP, so the socket's handshake fails.
        waitFor(() -> activity.matchFailContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.matchFailContainer.getVisibility());
        assertEquals(View.GONE, activity.matchingContainer.getVisibility());

        activity.pkRematchView.performClick();
        assertEquals(View.VISIBLE, activity.matchingContainer.getVisibility());
        assertEquals(View.GONE, activity.matchFailContainer.getVisibility());
        // The shared socket stops trying again, as the PK home does on its return.
        ZjPkSocketManager.getInstance().close();
    }
}
