package com.vallenix.android.zjpk.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.module.account.login.tourist.TouristInfo;
import com.vallenix.android.zjpk.R;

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
 * The PK reward records: the list shows the records that the server holds for the player.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJPkRecordActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsRewardRecords() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());

        ZJPkRecordActivity activity = Robolectric.buildActivity(ZJPkRecordActivity.class).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.viewNoData.getVisibility());

        activity.viewContent.measure(1080, 1920);
        activity.viewContent.layout(0, 0, 1080, 1920);
        TextView type = activity.viewContent.getChildAt(0).findViewById(R.id.zjpk_record_item_type);
        assertEquals("PK连胜奖励", type.getText().toString());
    }
}
