package com.vallenix.android.module.zhaojiao.zjmkds.mkds.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.gwy.mkds.R;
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
 * One course's mock-exam history (a page of the enroll report): the label of the latest exam is
 * chosen, and its latest report shows with the way to the union exam's report.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJEnrollReportFragmentTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheLatestLabelsLastReport() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());

        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        ZJEnrollReportFragment fragment = ZJEnrollReportFragment.newInstance("zjjs");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.reportItemContainer.findViewById(R.id.mkds_mine_score) != null
                && fragment.reportItemContainer.findViewById(R.id.view_union_report).getVisibility() == View.VISIBLE);

        assertEquals("教师招聘", fragment.currLabelView.getText().toString());
        assertEquals("88分", ((TextView) fragment.reportItemContainer.findViewById(R.id.mkds_mine_score)).getText().toString());
        assertEquals(View.VISIBLE, fragment.reportItemContainer.findViewById(R.id.view_union_report).getVisibility());
    }
}
