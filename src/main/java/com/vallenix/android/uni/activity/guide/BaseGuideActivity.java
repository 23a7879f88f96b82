/*
 * Hosts a swipeable sequence of guide pages supplied by a subclass, with a dot indicator that
 * tracks the current page. onCreate asks the subclass for its fragments once. When there is more
 * than one page it builds one dot per page and keeps the dots in step with the pager through a
 * page-change listener. It then hands the same array to GuidePagerAdapter. The adapter reads the
 * array through the activity, so createGuideFragments must return a non-null array before the
 * adapter is attached.
 */
package com.vallenix.android.uni.activity.guide;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseCourseActivity;
import com.vallenix.android.uni.fragment.base.BaseFragment;
import com.vallenix.android.uni.ui.PageIndicator;

import unnamed.BaseFragmentAdapter;

public abstract class BaseGuideActivity extends BaseCourseActivity {
    @ViewId(R.id.pager)
    private FbViewPager viewPager;
    @ViewId(R.id.page_indicator)
    private PageIndicator indicator;

    /**
     * Filled once in onCreate and served by index to the pager, so each page shows the exact
     * fragment instance the subclass returned.
     */
    private BaseFragment[] guideFragments;

    /**
     * Called once per onCreate and must not return null, since its length is read straight away.
     */
    protected abstract BaseFragment[] createGuideFragments();

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        guideFragments = createGuideFragments();
        // With zero or one page there is nothing to switch between, so the indicator is hidden and
        // no page-change listener is added.
        if (guideFragments.length <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
            // one indicator dot per guide page, spaced apart except after the last
            int length = guideFragments.length;
            for (int i = 0; i < length; i++) {
                ImageView dot = new ImageView(indicator.getContext());
                dot.setImageResource(R.drawable.selector_icon_page_indicator);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // For 3 pages, dots 0 and 1 get a right margin of PageIndicator.indicatorSize and
                // dot 2 gets none, so the row has no trailing gap.
                if (i < length - 1) {
                    params.setMargins(0, 0, PageIndicator.indicatorSize, 0);
                }
                indicator.addView(dot, params);
            }
            // Marks the first dot to match the pager's starting page before any page-change event
            // arrives.
            indicator.selectPage(0);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    indicator.selectPage(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
            });
        }
        // Set last, after guideFragments is assigned, because the adapter's getCount and getItem
        // read that array.
        viewPager.setAdapter(new GuidePagerAdapter());
    }

    final class GuidePagerAdapter extends BaseFragmentAdapter {

        private BaseGuideActivity activity;

        public GuidePagerAdapter() {
            super(getSupportFragmentManager());
            this.activity = BaseGuideActivity.this;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment created by the subclass rather than building a new one for the
            // position.
            return activity.guideFragments[position];
        }

        @Override
        public int getCount() {
            return activity.guideFragments.length;
        }
    }
}
