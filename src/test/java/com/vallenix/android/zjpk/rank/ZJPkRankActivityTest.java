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
 * The PK rank lists of the players held: today's and the week's hold the player with wins in it;
 * a new player, with none, has no rank in either.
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
        assertEquals("暂无排名", activity.viewRankMineLabel.getText().toString());
        assertEquals("0", activity.viewRoundCount.getText().toString());

        activity.viewCurrWeekRank.performClick();
        waitFor(() -> activity.weekRankData != null);
        assertEquals(1, activity.rankAdapter.getItemCount());
        assertEquals("暂无排名", activity.viewRankMineLabel.getText().toString());
    }
}
