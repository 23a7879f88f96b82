package com.vallenix.android.module.zhaojiao.zjquestion;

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

/**
 * The zj exercise report ("/{tiCourse}/exercise/{exerciseId}/report"): under the score and answer
 * cards, a report without a paper average and under 70% correct shows the lecture promotion.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJReportActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsThePromotionUnderALowScore() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJReportActivity.class)
                .putExtra("tiCourse", "zjjs").putExtra("exerciseId", "501");
        ZJReportActivity activity = Robolectric.buildActivity(ZJReportActivity.class, intent).setup().get();
        waitFor(() -> activity.contentView.getChildCount() == 3
                && activity.contentView.getChildAt(2).getVisibility() == View.VISIBLE);
        assertEquals(3, activity.contentView.getChildCount());
        View promotion = activity.contentView.getChildAt(2);
        assertEquals(View.VISIBLE, promotion.getVisibility());
        assertEquals("成绩还有提升空间，来看看提分课程",
                ((android.widget.TextView) promotion.findViewById(com.vallenix.android.kuaiji.R.id.viewContent)).getText().toString());
    }
}
