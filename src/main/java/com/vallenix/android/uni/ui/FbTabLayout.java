/*
 * Keeps a row of tabs and a ViewPager in step in both directions. Construction inflates the tab
 * layout, injects the container, and listens for tab check changes. The checked child's Integer
 * tag is used as a page index and passed to the pager. Once setViewPager attaches a pager that has
 * an adapter, page selections come back through PageChangeListener and check the matching tab.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

public class FbTabLayout extends FbLinearLayout {

    @ViewId(R.id.container)
    public FbTabContainer container;
    private ViewPager viewPager;

    public String[] tabTitles;

    public FbTabLayout(Context context) {
        super(context);
        init();
    }

    public FbTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FbTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.list_tab_select, this, true);
        Injector.inject(this, this);
        container.setOnCheckStateChangeListener(new FbTabContainer.OnCheckStateChangeListener() {

            @Override
            public void onStateChanged(View child) {
                // Each tab child must carry an Integer tag holding its page index. A null tag
                // fails on intValue, and a non-Integer tag fails on the cast.
                int index = ((Integer)child.getTag()).intValue();
                // The pager is not moved until one is attached, or when the index is past the page
                // count (for example, tag 3 with 3 pages).
                if(viewPager!=null&&viewPager.getAdapter()!=null&&viewPager.getAdapter().getCount()>index){
                	viewPager.setCurrentItem(index);
                }
            }
        });
    }
    public void setViewPager(ViewPager viewPager){
    	// A pager without an adapter is ignored, and any pager attached earlier stays in place.
    	if (viewPager == null || viewPager.getAdapter() == null) {
    		return;
    	}
        this.viewPager = viewPager;
        // Each call registers one more listener on the pager, and none is removed here.
        this.viewPager.addOnPageChangeListener(new PageChangeListener());
    }
    final class PageChangeListener implements ViewPager.OnPageChangeListener {
    	private FbTabLayout tabLayout = FbTabLayout.this;
    	
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int index) {
			tabLayout.container.setChecked(index);
		}
    	
    }
}
