/*
 * Shows the papers of one sprint item decoded from the "sprint" intent extra. The title bar shows
 * the item's name, and a single-page pager hosts a SprintPapersFragment built from the item's type
 * and id. If the extra cannot be parsed, the error is logged and the activity finishes.
 */
package com.vallenix.android.uni.activity.paper;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseCourseActivity;
import com.vallenix.android.uni.data.protal.SprintMenuItem;
import com.vallenix.android.uni.ui.bar.BackBar;

import unnamed.JsonException;
import unnamed.JsonParser;
import unnamed.Logger;

public class NewSprintPapersActivity extends BaseCourseActivity {
    private SprintMenuItem sprintItem;

    @ViewId(R.id.title_bar)
    private BackBar titleBar;
    @ViewId(R.id.pager)
    private ViewPager viewPager;

    @Override
    protected final int getLayoutId() {
        return R.layout.paper_activity_sprint_papers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            sprintItem = JsonParser.parseObject(getIntent().getStringExtra("sprint"), SprintMenuItem.class);
        } catch (JsonException e) {
            Logger.log(this, e);
            // Returning right after finish keeps the lines below from dereferencing sprintItem,
            // which stays null when parsing throws.
            finish();
            return;
        }

        titleBar.setTitle(sprintItem.getName());
        viewPager.setAdapter(new SprintPagerAdapter());
    }

    final class SprintPagerAdapter extends FragmentPagerAdapter {
        private NewSprintPapersActivity activity;

        public SprintPagerAdapter() {
            super(NewSprintPapersActivity.this.getSupportFragmentManager());
            activity = NewSprintPapersActivity.this;
        }

        /**
         * FragmentPagerAdapter calls this only when the fragment manager does not already hold a
         * fragment for the position, so a fresh instance is built each time it is asked.
         */
        @Override
        public final Fragment getItem(int position) {
            SprintPapersFragment fragment = new SprintPapersFragment();
            fragment.setArguments(SprintPapersFragment.createArguments(activity.sprintItem.getType(),
                    activity.sprintItem.getId()));
            return fragment;
        }

        /**
         * Exactly one page, so getItem is only ever asked for position 0.
         */
        @Override
        public final int getCount() {
            return 1;
        }
    }
}
