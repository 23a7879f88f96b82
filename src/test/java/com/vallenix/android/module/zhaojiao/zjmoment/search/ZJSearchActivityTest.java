package com.vallenix.android.module.zhaojiao.zjmoment.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vallenix.android.module.account.login.tourist.TouristInfo;
import com.vallenix.android.module.zhaojiao.zjmoment.R;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.FavoriteQuizRepository;
import unnamed.SearchPostListAdapter;
import unnamed.UserManager;

/**
 * The zhaojiao community search: a keyword typed in the box finds the posts that hold it, and the
 * recruitment notices whose title holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJSearchActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void findsThePostsAndNoticesHoldingTheKeyword() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());
        ZJSearchActivity activity = Robolectric.buildActivity(ZJSearchActivity.class).setup().get();
        assertEquals("动态", activity.viewPager.getAdapter().getPageTitle(0));

        activity.searchInput.setText("资产");
        activity.findViewById(R.id.search_button).performClick();
        ZJSearchPostsFragment posts = (ZJSearchPostsFragment) activity.pagerAdapter.postsFragment;
        assertEquals(SearchPostListAdapter.class, posts.adapter.getClass());
        waitFor(() -> posts.adapter.getItem(0) != null);
        assertEquals("资产负债表的三个要素怎么记？", posts.adapter.getItem(0).getContent());

        activity.searchInput.setText("招聘");
        activity.findViewById(R.id.search_button).performClick();
        waitFor(() -> posts.adapter.getItem(0) == null && activity.pagerAdapter.zhaokaoFragment.articleList.getChildCount() == 1);
        assertEquals(1, activity.pagerAdapter.zhaokaoFragment.articleList.getChildCount());
    }
}
