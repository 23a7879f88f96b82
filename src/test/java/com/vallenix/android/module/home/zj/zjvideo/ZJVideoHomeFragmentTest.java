package com.vallenix.android.module.home.zj.zjvideo;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.zj.zjhome.fragment.ZJHomeFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;

import unnamed.SpCache;

/**
 * The zj video home, added to a host screen as a home would add it: one tab per tab config of the
 * user's exam direction, and the free lessons of that direction from the server on its first page.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJVideoHomeFragmentTest {

    @Test
    public void showsTheTabsOfTheUsersDirectionAndItsLessons() throws Exception {
        AppServer.start();
        // The user picks 初级会计 (direction 11) in the subject picker that home opens.
        signInTourist();
        openHomeAndPickSubject("初级会计");
        // The zj home (on a plain page, as in its own test) keeps the tab2 of /user/config/all:
        // the tab configs of all directions.
        ActivityController<ZJHomeFragmentTest.Host> zjHome = Robolectric.buildActivity(ZJHomeFragmentTest.Host.class).create().start().resume();
        waitFor(() -> SpCache.getString("sp_name_zhaojiao", "sp_zj_key_tab_config", null) != null);

        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        ZJVideoHomeFragment home = new ZJVideoHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, home.viewCourseTabs.getTabCount());
        assertEquals("每日晨读", home.viewCourseTabs.getTabAt(1).getText().toString());
        ZJVideoContentFragment content = (ZJVideoContentFragment) home.pagerAdapter.getFragment(0);
        waitFor(() -> content.adapter != null && content.adapter.episodes.size() == 5);
        assertEquals(5, content.adapter.episodes.size());
        RecyclerView list = content.viewVideos;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        TextView name = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.zjvideo_episode_name);
        assertEquals("会计要素精讲", name.getText().toString());
        zjHome.destroy();
    }
}
