package com.vallenix.android.app.ui.titlebar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The paper TabBar whose tabs are the pager's page titles; a title set alone hides the tabs.
 */
public class TabBar extends com.vallenix.android.uni.ui.paper.TabBar {

    public TabBar(Context context) {
        super(context);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows only this title, without tabs. */
    public void setTitle(String title) {
        hideTabs();
        titleView.setText(title);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        PagerAdapter adapter = pager.getAdapter();
        String[] titles = new String[adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            CharSequence pageTitle = adapter.getPageTitle(i);
            titles[i] = pageTitle == null ? "" : pageTitle.toString();
        }
        setTitles(titles, pager.getCurrentItem());
        super.setViewPager(pager);
    }
}
