package com.vallenix.android.module.zhaojiao.video.column.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
 * A column's page, opened as the video home opens it: it shows the column and lists its lessons
 * from the server, and following it switches the follow state on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ColumnDetailActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheColumnAndFollowsIt() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());

        Application app = RuntimeEnvironment.getApplication();
        ColumnDetailActivity.launch(app, 601);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ColumnDetailActivity activity = Robolectric.buildActivity(ColumnDetailActivity.class, intent).setup().get();

        waitFor(() -> activity.columnDetail != null);
        assertEquals("会计基础直播专栏", activity.tvTitle.getText().toString());
        assertEquals("1.2k人已蹭课", activity.viewPersons.getText().toString());
        assertEquals(2, activity.dirAdapter.columnItems.size());

        activity.viewFocus.performClick();
        waitFor(() -> activity.columnDetail.subScribeStatus == 1);
        assertEquals(1, activity.columnDetail.subScribeStatus);
    }
}
