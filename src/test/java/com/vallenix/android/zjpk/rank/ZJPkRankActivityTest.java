package com.vallenix.android.zjpk.rank;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The PK rank lists: today's list with my rank, then the week's, where I have no rank yet.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJPkRankActivityTest {

    @Test
    public void showsTodayAndWeekRanks() throws Exception {
        AppServer.start();
        signInTourist();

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
