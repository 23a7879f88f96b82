package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.home.moment.TabInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pages of the discovery tabs, one a tab, titled with the tab's name. A subclass makes each
 * page and keeps it in fragments by tab id. Written small: what DiscoveryFragment and its pager
 * adapters use.
 */
public abstract class TabPagerAdapter extends FragmentPagerAdapter {

    public final List<TabInfo> tabInfos;
    public final Map<Integer, Fragment> fragments = new HashMap<>();

    public TabPagerAdapter(FragmentManager fm, List<TabInfo> tabInfos) {
        super(fm);
        this.tabInfos = tabInfos;
    }

    @Override
    public int getCount() {
        return tabInfos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        TabInfo tab = tabInfos.get(position);
        return tab == null ? "" : tab.getName();
    }

    /** The page at this position of the pager, made now when it is not made yet. */
    public Fragment getFragment(FbViewPager viewPager, int position) {
        startUpdate(viewPager);
        Object page = instantiateItem(viewPager, position);
        finishUpdate(viewPager);
        return (Fragment) page;
    }

    /** Hands an activity result to every page made so far. */
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        for (Fragment fragment : fragments.values()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
