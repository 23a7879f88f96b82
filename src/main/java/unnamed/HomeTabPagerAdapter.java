/*
 * Supplies and caches home tab fragments, choosing the fragment kind from each tab's id rather
 * than its position, and routes activity results with request code 4001 to the tab-5 fragment.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vallenix.android.home.moment.TabInfo;
import com.vallenix.android.module.zhaojiao.zjmoment.home.ZJAdvertFragment;
import com.vallenix.android.module.zhaojiao.zjmoment.home.ZJRecommendFragment;
import com.vallenix.android.moment.home.collects.CollectFragment;
import com.vallenix.android.moment.home.feed.RecommendViewModel;
import com.vallenix.android.moment.home.zhaokao.ZhaokaoFragment;

import java.util.List;

public class HomeTabPagerAdapter extends TabPagerAdapter {
    public HomeTabPagerAdapter(FragmentManager fm, List<TabInfo> tabInfos) {
        super(fm, tabInfos);
    }

    @Override
    public Fragment getItem(int i) {
        TabInfo t = tabInfos.get(i);
        if (t == null) {
            return null;
        }
        // The cache is keyed by tab id, so a tab that shows up at a new position still gets its
        // earlier fragment.
        if (this.fragments.containsKey(t.getId())) {
            return this.fragments.get(t.getId());
        }
        // Ids 0, 1, 2 and 4 share the recommend fragment, with a type looked up from the id; 3, 5
        // and 6 each get their own kind, and 6 is built from the tab's url. Any other id gives
        // null.
        switch (t.getId()) {
            case 0:
            case 1:
            case 2:
            case 4:
                String type = RecommendViewModel.getTabType(t.getId());
                ZJRecommendFragment zjRecommendFragment = ZJRecommendFragment.newInstance(t.getId(),type);
                fragments.put(t.getId(), zjRecommendFragment);
                return zjRecommendFragment;

            case 3:
                CollectFragment fragment = new CollectFragment();
                fragments.put(t.getId(), fragment);
                return fragment;

            case 5:
                ZhaokaoFragment zhaokaoFragment = new ZhaokaoFragment();
                fragments.put(t.getId(), zhaokaoFragment);
                return zhaokaoFragment;

            case 6:
                ZJAdvertFragment fragment1 = ZJAdvertFragment.newInstance(t.url);
                fragments.put(t.getId(), fragment1);
                return fragment1;
            default:
                return null;
        }
    }

    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        // 4001 的结果交给 tab 5 的 ZhaokaoFragment 处理
        if (requestCode == 4001) {
            // If the tab-5 fragment was never created, the result is dropped.
            if (fragments.get(5) != null) {
                fragments.get(5).onActivityResult(requestCode, resultCode, data);
            }
        } else {
            // Every other request code keeps the base adapter's handling.
            super.onActivityResult2(requestCode, resultCode, data);
        }
    }
}
