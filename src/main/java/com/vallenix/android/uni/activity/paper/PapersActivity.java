/*
 * Hosts the paper lists named by the app's paper config in a ViewPager under a tab bar, one page
 * per configured list type. A recommend type gets a RecommendPapersFragment, limited to a category
 * when a positive "category_id" extra is present. Any other type gets a PaperLabelsFragment.
 * Selecting page 0 or 1 sends an analytics event.
 */
package com.vallenix.android.uni.activity.paper;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseCourseActivity;
import com.vallenix.android.uni.config.PaperConfig;
import com.vallenix.android.uni.fragment.base.BaseCourseFragment;
import com.vallenix.android.uni.ui.paper.TabBar;

import unnamed.Analytics;
import unnamed.AppContext;

public class PapersActivity extends BaseCourseActivity {
    private PaperConfig.PaperListType[] paperListTypes;

    @ViewId(R.id.titleBar)
    private TabBar titleBar;

    @ViewId(R.id.pager)
    private ViewPager viewPager;

    @Override
    protected final int getLayoutId() {
        return R.layout.paper_activity_papers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        paperListTypes = AppContext.getInstance().appConfig.getPaperConfig().getPaperLists();
        // An empty config throws at once. With a single list the tabs are hidden and a fixed title
        // is shown instead.
        if (paperListTypes.length <= 0) {
            throw new RuntimeException();
        } else if (paperListTypes.length == 1) {
            titleBar.hideTabs();
            titleBar.setTitle(R.string.paper_title);
        }
        viewPager.setAdapter(new PapersPagerAdapter());


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 log an event; any later position logs nothing.
                if (position == 0) {
                    Analytics.getInstance().logEvent(getBaseContext(), "fb_func_paper_test_recommend");
                } else if (position == 1) {
                    Analytics.getInstance().logEvent(getBaseContext(), "fb_func_paper_test_all");
                }
            }
        });

        // The tab bar gets the recommend and all titles with tab 0 selected, and is then bound to
        // the pager.
        String[] titles = new String[] {getResources().getString(R.string.recommend_practice), getResources().getString(R.string.all_practice)};
        titleBar.setTitles(titles, 0);
        titleBar.setViewPager(viewPager);
    }

    final class PapersPagerAdapter extends FragmentPagerAdapter {
        private PapersActivity activity;

        public PapersPagerAdapter() {
            super(PapersActivity.this.getSupportFragmentManager());
            activity = PapersActivity.this;
        }

        @Override
        public final Fragment getItem(int position) {
            BaseCourseFragment fragment;
            if (activity.paperListTypes[position] == PaperConfig.PaperListType.RECOMMEND) {
                // A missing or non-positive extra falls back to the default fragment, whose
                // category stays -1. For example, category_id 7 builds newInstance(7), while 0 or
                // an absent extra builds a plain RecommendPapersFragment.
                int categoryId = activity.getIntent().getIntExtra("category_id", -1);
                fragment = categoryId > 0
                        ? RecommendPapersFragment.newInstance(categoryId)
                        : new RecommendPapersFragment();
            } else {
                fragment = new PaperLabelsFragment();
            }
            return fragment;
        }

        @Override
        public final int getCount() {
            // One page per configured list type.
            return activity.paperListTypes.length;
        }
    }
}
