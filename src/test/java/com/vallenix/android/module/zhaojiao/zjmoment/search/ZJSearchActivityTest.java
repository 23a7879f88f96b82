/*
 * Types two keywords into the community search and presses the search button. After the first
 * keyword, the posts tab's adapter must be the search list adapter and its first item must hold
 * the matching post. After the second keyword, the posts list must be empty and the recruitment
 * tab must show one article. Both tabs are read through the pager adapter's fragment fields.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.search;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import com.vallenix.android.module.zhaojiao.zjmoment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.SearchPostListAdapter;

/**
 * The zhaojiao community search: a keyword typed in the box finds the posts that hold it, and the
 * recruitment notices whose title holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJSearchActivityTest {

    @Test
    public void findsThePostsAndNoticesHoldingTheKeyword() throws Exception {
        AppServer.start();
        signInTourist();
        ZJSearchActivity activity = Robolectric.buildActivity(ZJSearchActivity.class).setup().get();
        // The first pager tab is the posts tab.
        assertEquals("动态", activity.viewPager.getAdapter().getPageTitle(0));

        activity.searchInput.setText("资产");
        activity.findViewById(R.id.search_button).performClick();
        // The posts fragment is read from the pager adapter after the first search, so it has been
        // created by then.
        ZJSearchPostsFragment posts = (ZJSearchPostsFragment) activity.pagerAdapter.postsFragment;
        assertEquals(SearchPostListAdapter.class, posts.adapter.getClass());
        // Results load asynchronously; item 0 stays null until they arrive.
        waitFor(() -> posts.adapter.getItem(0) != null);
        assertEquals("资产负债表的三个要素怎么记？", posts.adapter.getItem(0).getContent());

        activity.searchInput.setText("招聘");
        activity.findViewById(R.id.search_button).performClick();
        // Both lists load on their own, so one wait covers both: the new keyword must clear the
        // earlier post from the posts list and fill the notice list with one row.
        waitFor(() -> posts.adapter.getItem(0) == null && activity.pagerAdapter.zhaokaoFragment.articleList.getChildCount() == 1);
        assertEquals(1, activity.pagerAdapter.zhaokaoFragment.articleList.getChildCount());
    }
}
