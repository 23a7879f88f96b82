/*
 * Hosts the discovery fragment in a bare activity after a tourist signs in to the local server.
 * The test waits for the three tabs to load and checks the first two titles. It checks that page 0
 * is selected and holds a recommend fragment. It then switches to page 1 and waits for that page's
 * notices.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.home.discovery;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.module.zhaojiao.zjmoment.home.ZJRecommendFragment;
import com.vallenix.android.moment.home.zhaokao.ZhaokaoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;


/**
 * The zhaojiao discovery page: the server's tabs, the follow feed chosen first, and the
 * recruitment tab's notices.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJDiscoveryFragmentTest {

    @Test
    public void showsTheTabsAndTheRecruitmentNotices() throws Exception {
        AppServer.start();
        signInTourist();
        ZJDiscoveryFragment fragment = new ZJDiscoveryFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Tabs come from the server asynchronously; until all three are in, the pager adapter has
        // no titles to check.
        waitFor(() -> fragment.tabs.size() == 3);
        assertEquals("关注", fragment.pagerAdapter.getPageTitle(0));
        assertEquals("招考", fragment.pagerAdapter.getPageTitle(1));
        assertEquals(0, fragment.viewPager.getCurrentItem());
        // getFragment asks the pager adapter for the fragment it made at position 0.
        assertTrue(fragment.pagerAdapter.getFragment(fragment.viewPager, 0) instanceof ZJRecommendFragment);

        // Selecting page 1 makes the pager create its fragment; the cast on the next line throws
        // if that tab is not the recruitment one.
        fragment.viewPager.setCurrentItem(1);
        ZhaokaoFragment zhaokao = (ZhaokaoFragment) fragment.pagerAdapter.getFragment(fragment.viewPager, 1);
        // The notices load after the page is created, so the check waits until both have arrived.
        waitFor(() -> zhaokao.notices.size() == 2);
        assertEquals("某市财政局招聘会计人员公告", zhaokao.notices.get(0).getTitle());
    }
}
