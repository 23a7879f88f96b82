/*
 * Search screen, routed at /moment/search with priority 1, that supplies its own layout and builds
 * its tabs from SearchPagerAdapter.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.search;

import androidx.fragment.app.FragmentManager;

import com.vallenix.android.module.zhaojiao.zjmoment.R;
import com.vallenix.android.moment.search.SearchActivity;
import com.vallenix.android.router.annotation.Route;

import unnamed.SearchPagerAdapter;
import unnamed.SearchPagerBase;

@Route(value = {"/moment/search"}, priority = 1)
public class ZJSearchActivity extends SearchActivity {
    @Override
    public int getLayoutId() {
        return R.layout.zjmoment_search_activity;
    }

    @Override
    public int getItemIdOf(int position) {
        // Item ids come from the static lookup of the same adapter class, so they stay in step
        // with the pages that createPagerAdapter builds.
        return SearchPagerAdapter.getItemIdOf(position);
    }

    @Override
    public SearchPagerBase createPagerAdapter(FragmentManager fragmentManager) {
        return new SearchPagerAdapter(fragmentManager);
    }
}
