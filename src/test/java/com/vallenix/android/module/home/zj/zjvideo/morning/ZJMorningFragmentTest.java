/*
 * Checks the daily reading page for member type 7 on a plain FbActivity. It waits for the first
 * articles and lays out the list so view holders exist. The first test expects three articles
 * under a header row. The second opens the month timeline, picks its second month and expects only
 * article 9103.
 */
package com.vallenix.android.module.home.zj.zjvideo.morning;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The daily reading page of a member type, added to a host screen as the video home adds it: the
 * reading articles of that member type from the server, newest first, other cards left out; the
 * month list narrows them to one month.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJMorningFragmentTest {

    /**
     * Shared setup for both tests; the caller must have started the server, since the fragment
     * asks it for articles once attached.
     */
    private static ZJMorningFragment openMorning() throws InterruptedException {
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        ZJMorningFragment morning = ZJMorningFragment.newInstance(7);
        // commitNow attaches the fragment at once, so its adapter exists when the wait below first
        // reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, morning).commitNow();
        waitFor(() -> morning.adapter.articles.size() > 0);
        // Robolectric does not lay out on its own; measuring and laying out at 1080 by 4000 gives
        // the rows view holders for findViewHolderForAdapterPosition.
        morning.viewMorningContent.measure(0, 0);
        morning.viewMorningContent.layout(0, 0, 1080, 4000);
        return morning;
    }

    @Test
    public void showsTheReadingArticlesOfItsMemberType() throws Exception {
        AppServer.start();
        ZJMorningFragment morning = openMorning();

        assertEquals(3, morning.adapter.articles.size());
        // Item count is articles plus one: position 0 is the header, so the first article sits at
        // position 1.
        assertEquals(4, morning.adapter.getItemCount());
        TextView first = morning.viewMorningContent.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.vip_article_title);
        assertEquals("每日晨读：会计要素的确认", first.getText().toString());
    }

    @Test
    public void pickingAMonthShowsThatMonthsArticlesOnly() throws Exception {
        AppServer.start();
        ZJMorningFragment morning = openMorning();

        // The playlist icon lives in the adapter's header view, not in the fragment layout.
        morning.adapter.getHeaderView().findViewById(R.id.play_list_icon).performClick();
        waitFor(() -> morning.timeLineView.isLoaded());
        assertEquals(View.VISIBLE, morning.articleTimeLineContainer.getVisibility());
        // Child 1 of the month list is the second month, labelled 2026年11月.
        TextView november = (TextView) morning.timeLineView.monthList.getChildAt(1);
        assertEquals("2026年11月", november.getText().toString());
        november.performClick();
        waitFor(() -> morning.adapter.articles.size() > 0);

        assertEquals(View.GONE, morning.articleTimeLineContainer.getVisibility());
        assertEquals(1, morning.adapter.articles.size());
        // Only the article with summary id 9103 falls in that month.
        assertEquals(9103, morning.adapter.articles.get(0).getArticleSummary().getId());
    }
}
