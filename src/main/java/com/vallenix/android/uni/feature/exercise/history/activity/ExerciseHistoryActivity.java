/*
 * Hosts two history tabs in a ViewPager, with practice history at position 0 and exam history at
 * position 1, each a fragment created once in onCreate. The tab bar gets the two titles in the
 * same order and is bound to the pager, so tab index and pager position match.
 */
package com.vallenix.android.uni.feature.exercise.history.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.paper.TabBar;

import unnamed.Analytics;

public class ExerciseHistoryActivity extends BaseActivity {


    @ViewId(R.id.viewPager)
    private ViewPager viewPager;
    
    @ViewId(R.id.title_bar)
    private TabBar titleBar;
    
    PractiseHistoryFragment practiseFragment;
    
    ExamHistoryFragment examFragment;
    
	@Override
	protected final int getLayoutId() {
		return R.layout.exercise_history_activity;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        practiseFragment = new PractiseHistoryFragment();
        examFragment = new ExamHistoryFragment();
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()){

			@Override
			public final Fragment getItem(int position) {
				if (position == 0) {
					// Logged each time the pager asks the adapter for this page's fragment.
					Analytics.getInstance().logEvent("test_history", "open", "practice");
					return practiseFragment;
				} else if (position == 1) {
					Analytics.getInstance().logEvent("test_history", "open", "exam");
					return examFragment;
				}
				// The pager never asks for this position, because getCount is 2.
				return null;
			}

			@Override
			public final int getCount() {
				return 2;
			}
        	
        };
        viewPager.setAdapter(adapter);
        
        String [] titles = new String[2];
        titles[0] = "练习";
        titles[1] = "试卷";
        // Title order must match the positions in getItem.
        titleBar.setTabs(titles,0);
        titleBar.setViewPager(viewPager);
    }
}
