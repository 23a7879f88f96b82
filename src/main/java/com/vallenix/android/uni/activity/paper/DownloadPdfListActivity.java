/*
 * Lists downloaded PDFs in two pager tabs, each a DownloadPdfListFragment, under one shared edit
 * bar (edit, select all, delete) and a storage tip. The edit button's selected state doubles as
 * the activity's edit-mode flag: edit clicks flip it, then push the new value to updateEditMode
 * and to the current fragment. Tab switches, confirmed deletes and the fragment's own reports
 * through the package-private updateSelectionState and updateSizeTip keep the bar and tip in step.
 * Every call that reaches a fragment looks up the current page through the adapter's
 * instantiateItem.
 */
package com.vallenix.android.uni.activity.paper;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.transition.Slide;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.ui.tablayout.TabLayout;
import com.vallenix.android.uni.R;

import java.util.Locale;

import unnamed.FileSizeFormatter;
import unnamed.StorageUtils;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.transition.TransitionManager;
import unnamed.StringUtils;
import unnamed.AppContextHolder;

public class DownloadPdfListActivity extends BaseActivity {

    @BindView
    View actionContainer;

    @BindView
    ImageView backBtn;

    @BindView
    TextView deleteBtn;

    @BindView
    TextView editBtn;
    private DownloadPdfListPagerAdapter pagerAdapter;

    @BindView
    TextView selectAllBtn;

    @BindView
    TextView sizeTipView;

    @PathVariable
    private String tiCourse;

    @BindView
    TabLayout tabLayout;

    @BindView
    ViewPager viewPager;

    /**
     * A value of 1 opens the second page; any other value leaves the pager on page 0.
     */
    @RequestParam
    int type = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_pdf_list;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.backBtn.setOnClickListener(view -> onBackClick(view));
        // The adapter must be set before setupWithViewPager, which reads its count and page titles
        // to build the tabs.
        DownloadPdfListPagerAdapter downloadPdfListPagerAdapter = new DownloadPdfListPagerAdapter(getSupportFragmentManager(), this.tiCourse);
        this.pagerAdapter = downloadPdfListPagerAdapter;
        this.viewPager.setAdapter(downloadPdfListPagerAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Runs after the tab layout is wired, so the tab strip follows the page jump.
        if (this.type == 1) {
            this.viewPager.setCurrentItem(1);
        }
        this.editBtn.setSelected(false);
        this.editBtn.setOnClickListener(view -> onEditClick(view));
        this.selectAllBtn.setOnClickListener(view -> onSelectAllClick(view));
        this.deleteBtn.setOnClickListener(view -> onDeleteClick(view));
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            // Edit mode is cleared on the tab being left, so that page is not still in selection
            // mode when it is shown again.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((DownloadPdfListFragment) DownloadPdfListActivity.this.pagerAdapter.instantiateItem(DownloadPdfListActivity.this.viewPager, tab.getPosition())).setEditMode(false);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // On a tab change the tip is rebuilt from the new page's download size. Example:
                // 100 MB downloaded and 300 MB free give a total of 400 MB and level 100 × 10000 /
                // 400 = 2500. The product is computed in long, so large byte counts do not
                // overflow int before the division. A zero total skips the division by zero.
                DownloadPdfListFragment downloadPdfListFragment = (DownloadPdfListFragment) DownloadPdfListActivity.this.pagerAdapter.instantiateItem(DownloadPdfListActivity.this.viewPager, tab.getPosition());
                long availableSize = StorageUtils.getAvailableSize();
                long downloadSize = downloadPdfListFragment.getDownloadSize();
                DownloadPdfListActivity.this.sizeTipView.setText(String.format(Locale.CHINA, "已占用空间%s，剩余%s可用", FileSizeFormatter.format(downloadSize), FileSizeFormatter.format(availableSize)));
                long totalSize = availableSize + downloadSize;
                if (totalSize != 0) {
                    // background level (0..10000) shows the used share of the space
                    DownloadPdfListActivity.this.sizeTipView.getBackground().setLevel((int) ((downloadSize * 10000) / totalSize));
                }
                // The new page starts outside edit mode, so the bar is reset as well.
                DownloadPdfListActivity.this.updateEditMode(false);
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The flag is flipped first, and the new value then drives both the bar and the fragment, so
     * the two cannot disagree.
     */
    private void onEditClick(View view) {
        DownloadPdfListFragment currentFragment = getCurrentFragment(this.pagerAdapter);
        this.editBtn.setSelected(!this.editBtn.isSelected());
        updateEditMode(this.editBtn.isSelected());
        currentFragment.setEditMode(this.editBtn.isSelected());
    }

    private void onSelectAllClick(View view) {
        getCurrentFragment(this.pagerAdapter).selectAll();
    }

    private void onDeleteClick(View view) {
        // Delete goes through the fragment, which reports the outcome through this callback. Only
        // a true result leaves edit mode.
        getCurrentFragment(this.pagerAdapter).deleteSelected(deleted -> onDeleteConfirmed(deleted));
    }

    private Void onDeleteConfirmed(Boolean deleted) {
        if (deleted) {
            this.editBtn.setSelected(false);
            updateEditMode(false);
        }
        // The callback's return type is Void, so null is the only possible value.
        return null;
    }

    /**
     * FragmentPagerAdapter.instantiateItem hands back the fragment already attached for that
     * position and calls getItem only when none exists. This yields the live page rather than a
     * new one.
     */
    private DownloadPdfListFragment getCurrentFragment(DownloadPdfListPagerAdapter downloadPdfListPagerAdapter) {
        return (DownloadPdfListFragment) downloadPdfListPagerAdapter.instantiateItem(this.viewPager, this.viewPager.getCurrentItem());
    }

    /**
     * Slide(80) uses Gravity.BOTTOM over 200 ms. beginDelayedTransition must come before the
     * visibility changes so they are animated. Here 0 means VISIBLE and 8 means GONE: in edit mode
     * the shadow and action bar show and the size tip hides, and the reverse outside it.
     */
    private void updateEditMode(boolean editing) {
        this.editBtn.setSelected(editing);
        this.editBtn.setText(editing ? R.string.cancel : R.string.edit);
        Slide slide = new Slide(80);
        slide.setDuration(200L);
        TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.coordinator), slide);
        findViewById(R.id.view_shadow).setVisibility(editing ? 0 : 8);
        this.actionContainer.setVisibility(editing ? 0 : 8);
        this.sizeTipView.setVisibility(editing ? 8 : 0);
    }

    /**
     * Example: 3 of 5 selected shows the delete text with count 3, and select-all keeps its label
     * and selects everything. 5 of 5 switches select-all to cancel and makes it unselect all. A
     * count of 0 never counts as all selected, even when the total is 0. The click listener is
     * replaced on each call, so only the latest mode applies.
     */
    void updateSelectionState(int selectedCount, int totalCount) {
        if (selectedCount <= 0) {
            this.deleteBtn.setText(R.string.delete_item);
        } else {
            this.deleteBtn.setText(AppContextHolder.get().getString(R.string.delete_item_count, Integer.valueOf(selectedCount)));
        }
        if (selectedCount != 0 && selectedCount >= totalCount) {
            this.selectAllBtn.setText(R.string.cancel);
            this.selectAllBtn.setOnClickListener(view -> onUnselectAllClick(view));
            return;
        }
        this.selectAllBtn.setText(R.string.select_all);
        this.selectAllBtn.setOnClickListener(view -> onReselectAllClick(view));
    }

    private void onReselectAllClick(View view) {
        getCurrentFragment(this.pagerAdapter).selectAll();
    }

    private void onUnselectAllClick(View view) {
        getCurrentFragment(this.pagerAdapter).unselectAll();
    }

    /**
     * Reports for a page that is not on screen are dropped, so a background page cannot overwrite
     * the visible tip.
     */
    void updateSizeTip(int position, long downloadSize) {
        if (position != this.viewPager.getCurrentItem()) {
            return;
        }
        long availableSize = StorageUtils.getAvailableSize();
        this.sizeTipView.setText(String.format(Locale.CHINA, "已占用空间%s，剩余%s可用", FileSizeFormatter.format(downloadSize), FileSizeFormatter.format(availableSize)));
        long totalSize = availableSize + downloadSize;
        if (totalSize != 0) {
            this.sizeTipView.getBackground().setLevel((int) ((downloadSize * 10000) / totalSize));
        }
    }

    /**
     * The adapter always has exactly two pages. Position 1 loads error PDF downloads and any other
     * position loads paper PDF downloads, and the position is passed on to the fragment. Titles
     * switch between two pairs depending on whether a course is set.
     */
    static class DownloadPdfListPagerAdapter extends FragmentPagerAdapter {
        private String course;

        @Override
        public int getCount() {
            return 2;
        }

        public DownloadPdfListPagerAdapter(FragmentManager fragmentManager, String course) {
            super(fragmentManager);
            this.course = course;
        }

        @Override
        public Fragment getItem(int i) {
            String downloadType;
            if (i != 1) {
                downloadType = "paper_pdf_download";
            } else {
                downloadType = "error_pdf_download";
            }
            return DownloadPdfListFragment.newInstance(downloadType, this.course, i);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            if (StringUtils.isEmpty(this.course)) {
                return i == 0 ? "试卷下载" : "题目下载";
            }
            return i == 0 ? "试题缓存" : "解析缓存";
        }
    }
}
