package com.vallenix.android.uni.ui.paper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * The title bar of the paper and history screens: a row of tabs, one per page of a view pager,
 * or a plain title when the tabs are hidden. Tapping a tab shows its page; paging selects its tab.
 */
public class TabBar extends LinearLayout {

    protected final TextView titleView;
    private final LinearLayout tabsView;
    private ViewPager viewPager;
    private int selected;

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setVisibility(GONE);
        addView(titleView);
        tabsView = new LinearLayout(context);
        tabsView.setOrientation(HORIZONTAL);
        addView(tabsView);
    }

    /** Shows only the title, without tabs. */
    public void hideTabs() {
        tabsView.setVisibility(GONE);
        titleView.setVisibility(VISIBLE);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    /** One tab per title; the tab at index selected is selected. */
    public void setTabs(String[] titles, int selected) {
        tabsView.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (viewPager != null) {
                        viewPager.setCurrentItem(index);
                    }
                }
            });
            tabsView.addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(selected);
    }

    public void setTitles(String[] titles, int selected) {
        setTabs(titles, selected);
    }

    /** Keeps the selected tab and the pager's page the same. */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.setCurrentItem(selected);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < tabsView.getChildCount(); i++) {
            tabsView.getChildAt(i).setSelected(i == index);
        }
    }
}
