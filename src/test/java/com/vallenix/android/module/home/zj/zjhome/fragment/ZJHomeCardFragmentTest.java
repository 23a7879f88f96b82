package com.vallenix.android.module.home.zj.zjhome.fragment;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.kuaiji.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.KeypointTreeAdapter;
import unnamed.MenuPagerAdapter;

/**
 * A card page of the zj home, as the home's pager makes it: it shows its course's menus and
 * keypoints, the user's study state and forecast score, all from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJHomeCardFragmentTest {

    @After
    public void closeHome() {
        ZJHomeFragmentTest.host.destroy();
    }

    @Test
    public void showsTheCardOfItsCourse() throws Exception {
        ZJHomeFragment home = ZJHomeFragmentTest.openHome().home;
        waitFor(() -> home.adapter != null && home.adapter.getFragment(0) != null);
        ZJHomeCardFragment page = (ZJHomeCardFragment) home.adapter.getFragment(0);
        waitFor(() -> page.getView() != null
                && page.getView().findViewById(R.id.home_card_menu_view_pager) != null
                && ((ViewPager) page.getView().findViewById(R.id.home_card_menu_view_pager)).getAdapter() != null
                && "12".contentEquals(((TextView) page.getView().findViewById(R.id.viewStudyDays)).getText()));

        // The menus of 初级会计实务 (cjkjsw), in one page of four.
        MenuPagerAdapter menus = (MenuPagerAdapter) ((ViewPager) page.getView()
                .findViewById(R.id.home_card_menu_view_pager)).getAdapter();
        List<String> names = new ArrayList<>();
        menus.menuItems.forEach(item -> names.add(item.name));
        assertEquals(List.of("章节练习", "历年真题", "错题本"), names);
        assertEquals(1, menus.getCount());
        // Study days, today's minutes (1500 s) and the floored forecast score (72.5).
        assertEquals("25", ((TextView) page.getView().findViewById(R.id.viewStudyTime)).getText().toString());
        assertEquals("72", ((TextView) page.getView().findViewById(R.id.viewScorePre)).getText().toString());
        // The course's keypoints are the list under the card.
        ListAdapter list = page.treeView.getAdapter();
        assertTrue(list instanceof HeaderViewListAdapter);
        KeypointTreeAdapter keypoints = (KeypointTreeAdapter) ((HeaderViewListAdapter) list).getWrappedAdapter();
        assertEquals(2, keypoints.getCount());
    }
}
