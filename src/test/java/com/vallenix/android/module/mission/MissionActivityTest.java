package com.vallenix.android.module.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vallenix.android.module.account.login.tourist.TouristInfo;
import com.vallenix.android.module.mission.widget.MissionGroupView;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.FavoriteQuizRepository;
import unnamed.SpCache;
import unnamed.UserManager;

/**
 * The task centre ("/zj/taskCenter"): shows the task groups and the coin balance from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTaskGroupsAndPoints() throws Exception {
        AppServer.start();
        // The task centre is for a logged-in user: a tourist account made through the server.
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());
        UserTargetConfig config = new UserTargetConfig();
        config.examDirect = 11;
        SpCache.put("sp_name_zhaojiao", "sp_zj_key_user_config", config);

        MissionActivity activity = Robolectric.buildActivity(MissionActivity.class).setup().get();
        // The first two children of the container are fixed; the task groups follow them.
        waitFor(() -> activity.viewContentContainer.getChildCount() == 4);
        assertEquals(4, activity.viewContentContainer.getChildCount());
        MissionGroupView first = (MissionGroupView) activity.viewContentContainer.getChildAt(2);
        assertEquals("新手任务", first.groupNameView.getText().toString());
        assertTrue(first.adapter.getItemCount() > 0);
        MissionGroupView second = (MissionGroupView) activity.viewContentContainer.getChildAt(3);
        assertEquals("每日任务", second.groupNameView.getText().toString());

        waitFor(() -> "100".contentEquals(activity.viewPoint.getText()));
        assertEquals("100", activity.viewPoint.getText().toString());
    }
}
