/*
 * Shows downloaded PDFs in two tabs, each backed by a DownloadPdfListFragment that PdfPagerAdapter
 * creates. The edit button switches the visible fragment into edit mode and slides in a bottom bar
 * with select-all and delete controls. Fragments report back through updateDeleteButtons and
 * updateSizeTip, so the bar labels and the storage tip follow the current selection and cache
 * size. Switching tabs recomputes the storage tip from the new page and always leaves edit mode.
 */
package com.vallenix.android.ti.pdf;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.ti.R;
import com.vallenix.android.ui.tablayout.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Locale;

import unnamed.AppContextHolder;
import unnamed.BaseFragmentPagerAdapter;
import unnamed.FileSizeFormatter;
import unnamed.StorageUtils;
import unnamed.StringUtils;
import unnamed.TransitionUtils;

/**
 * tiCourse is filled from the route path and type from a request parameter; both must be set
 * before onCreate, which reads them.
 */
@Route({"/{tiCourse}/download/pdf"})
public class DownloadPdfListActivity extends BaseActivity {
    @PathVariable
    public String tiCourse;
    // A value of 1 opens the screen on the second tab; any other value leaves the first tab
    // current.
    @RequestParam
    public int type = 0;

    @BindView
    public ImageView backBtn;

    @BindView
    public ViewPager viewPager;
    @BindView
    public TabLayout tabLayout;

    @BindView
    public TextView editBtn;
    @BindView
    public TextView sizeTipView;

    @BindView
    public TextView selectAllBtn;
    @BindView
    public ImageView selectAllIcon;

    @BindView
    public TextView deleteBtn;
    @BindView
    public ImageView deleteIcon;

    @BindView
    public View actionContainer;
    @BindView
    public View shadowView;

    // Created in onCreate and read by the tab listener through getPagerAdapter; the fragments for
    // its pages come from instantiateItem.
    public PdfPagerAdapter pagerAdapter;

    @Override
    public String getPageId() {
        return "practice.download";
    }

    @Override
    public int getLayoutId() {
        return R.layout.ti_pdf_download_list_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back arrow only finishes the screen; the click is also reported to the analytics
        // helper, as in every listener here.
        backBtn.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        pagerAdapter = new PdfPagerAdapter(getSupportFragmentManager(), tiCourse);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // This runs after setupWithViewPager, so the pager's current page and the selected tab
        // move together.
        if (type == 1) {
            viewPager.setCurrentItem(1);
        }
        editBtn.setSelected(false);
        // Toggles edit mode on the visible page. The swiped position becomes -2 in edit mode and
        // -1 outside it; both are negative, so every row hides its delete views when the list is
        // redrawn.
        editBtn.setOnClickListener(view -> {
            DownloadPdfListFragment fragment = getCurrentFragment(pagerAdapter);
            editBtn.setSelected(!editBtn.isSelected());
            updateEditState(editBtn.isSelected());
            fragment.setEditMode(editBtn.isSelected());
            fragment.adapter.setSwipedPosition(editBtn.isSelected() ? -2 : -1);
            fragment.adapter.notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        selectAllBtn.setOnClickListener(view -> {
            DownloadPdfListFragment fragment = getCurrentFragment(pagerAdapter);
            fragment.selectAll();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Only the delete icon starts a deletion. The callback gets false when nothing is
        // selected, which keeps edit mode on, and true once items are removed, which closes the
        // bar. Its Void result is null.
        deleteIcon.setOnClickListener(view -> {
            DownloadPdfListFragment fragment = getCurrentFragment(pagerAdapter);
            fragment.deleteSelected(success -> {
                if (success) {
                    editBtn.setSelected(false);
                    updateEditState(false);
                }
                return null;
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // The tab count comes from the adapter, which has two pages, so each tab gets a custom
        // view titled by getPageTitle.
        for (int i = 0; i < tabLayout.getTabCount(); ++i) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabView = createTabView(i);
            tab.setCustomView(tabView);
        }
        // The first tab is styled as selected by hand because the listener below is added
        // afterwards and never sees the initial selection.
        TextView tabTextView = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_top_item);
        tabTextView.setTextColor(getResources().getColor(R.color.fbui_color_subject));
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tabTextView.setTypeface(Typeface.DEFAULT_BOLD);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabUnselected(TabLayout.Tab gVar) {
                // instantiateItem gives the fragment for the tab's position, so the page being
                // left exits edit mode.
                DownloadPdfListFragment fragment = (DownloadPdfListFragment) getPagerAdapter(DownloadPdfListActivity.this).instantiateItem(viewPager, gVar.getPosition());
                fragment.setEditMode(false);
                TextView tv = (TextView) gVar.getCustomView().findViewById(R.id.tv_top_item);
                if (tv != null) {
                    // The unselected style is 15sp, normal weight, in a partly transparent dark
                    // color.
                    tv.setTextSize(15);
                    tv.setTypeface(Typeface.DEFAULT);
                    tv.setTextColor(0xb31b2126);
                }
                tv.invalidate();
            }

            public void onTabSelected(TabLayout.Tab gVar) {
                DownloadPdfListFragment fragment = (DownloadPdfListFragment) getPagerAdapter(DownloadPdfListActivity.this).instantiateItem(viewPager, gVar.getPosition());
                // The tip shows the page's used size beside the device's free space, and the
                // background drawable's level holds the used share on a 0 to 10000 scale. For
                // example, 2 MB used and 8 MB free gives 2 * 10000 / 10 = 2000.
                long availableSize = StorageUtils.getAvailableSize();
                long totalSize = fragment.getTotalSize();
                sizeTipView.setText(String.format(Locale.CHINA, "已用%s/剩余%s可用",
                        FileSizeFormatter.format(totalSize), FileSizeFormatter.format(availableSize)));
                long size = (availableSize + totalSize);
                // The check skips the level update when both sizes are zero, which would otherwise
                // divide by zero.
                if (size != 0L) {
                    sizeTipView.getBackground().setLevel(((int) (totalSize * 10000 / size)));
                }
                // Keeps the pager in step when a tab is tapped rather than swiped.
                viewPager.setCurrentItem(gVar.getPosition());
                TextView tv = (TextView) gVar.getCustomView().findViewById(R.id.tv_top_item);
                if (tv != null) {
                    tv.setTextSize(17);
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                    tv.setTextColor(getResources().getColor(R.color.fbui_color_subject));
                }
                tv.invalidate();
                // Each tab switch resets the edit button and bar, matching the setEditMode(false)
                // the unselected page got above.
                setEditMode(DownloadPdfListActivity.this, false);
            }

            public void onTabReselected(TabLayout.Tab gVar) {
            }
        });
        shadowView.setVisibility(View.GONE);
    }

    // Asks the adapter for the fragment at the pager's current index; callers assume it is already
    // a DownloadPdfListFragment.
    @NonNull
    public final DownloadPdfListFragment getCurrentFragment(PdfPagerAdapter pagerAdapter) {
        return (DownloadPdfListFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
    }

    // The tab view is inflated without a parent and takes its text from the pager adapter, so
    // pagerAdapter must be set before this is called.
    public final View createTabView(int i) {
        View view = LayoutInflater.from(this).inflate(R.layout.main_top_item, null);
        TextView textView = view.findViewById(R.id.tv_top_item);
        textView.setText(pagerAdapter.getPageTitle(i));
        return view;
    }

    // Leaves the fragment's list alone and updates only the activity's controls: button state and
    // label, the bottom action bar, the shadow and the size tip.
    public final void updateEditState(final boolean isEditSelected) {
        // 标题
        editBtn.setSelected(isEditSelected);
        editBtn.setText(isEditSelected ? R.string.cancel : R.string.edit);

        // 动画
        Transition transition = new Slide(Gravity.BOTTOM);
        transition.setDuration(200L);
        // The transition must begin before the visibility changes below so they animate as a 200
        // ms slide from the bottom.
        TransitionUtils.beginTransition((ViewGroup) findViewById(R.id.content_container), transition);

        // 页面操作
        findViewById(R.id.shadow).setVisibility(isEditSelected ? View.VISIBLE : View.GONE);
        actionContainer.setVisibility(isEditSelected ? View.VISIBLE : View.GONE);
        sizeTipView.setVisibility(isEditSelected ? View.GONE : View.VISIBLE);
    }

    // Called by the fragment on every selection change with the selected count and the list size.
    public void updateDeleteButtons(int selectedCount, int itemCount) {
        // 删除按钮
        if (selectedCount <= 0) {
            deleteBtn.setText(R.string.delete);
            deleteBtn.setTextColor(getResources().getColor(R.color.fb_hint));
            deleteIcon.setImageResource(R.drawable.ti_icon_delete_unselected);
        } else {
            deleteBtn.setText(AppContextHolder.get().getString(R.string.delete_num, selectedCount));
            deleteBtn.setTextColor(0xfff8563d);
            deleteIcon.setImageResource(R.drawable.ti_icon_delete);
        }

        // 全选按钮
        if (selectedCount == 0 || selectedCount < itemCount) {
            selectAllBtn.setText(R.string.select_all);
            selectAllBtn.setTextColor(0xff3c464f);
            selectAllIcon.setImageResource(R.drawable.ti_icon_unselected);
            selectAllIcon.setOnClickListener(v -> {
                DownloadPdfListFragment fragment = getCurrentFragment(pagerAdapter);
                fragment.selectAll();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            selectAllBtn.setText("取消全选");
            selectAllBtn.setTextColor(0xff3c7cfc);
            selectAllIcon.setImageResource(R.drawable.ti_icon_selected);
            selectAllIcon.setOnClickListener(v -> {
                DownloadPdfListFragment fragment = getCurrentFragment(pagerAdapter);
                fragment.clearSelection();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    // idName is the page index that the fragment got from newInstance, so updates from a page that
    // is not showing are dropped. The level arithmetic matches the one in onTabSelected.
    public void updateSizeTip(int idName, long directorySize) {
        if (idName != viewPager.getCurrentItem()) {
            return;
        }
        long availableSize = StorageUtils.getAvailableSize();
        sizeTipView.setText(String.format(Locale.CHINA, "已用%s/剩余%s",
                FileSizeFormatter.format(directorySize), FileSizeFormatter.format(availableSize)));
        long size = (availableSize + directorySize);
        if (size != 0L) {
            sizeTipView.getBackground().setLevel(((int) (directorySize * 10000 / size)));
        }
    }

    // Has exactly two pages, and each page's position is also passed to its fragment as the page
    // index.
    public static class PdfPagerAdapter extends BaseFragmentPagerAdapter {
        public String courseName;

        public PdfPagerAdapter(FragmentManager fragmentManager, String courseName) {
            super(fragmentManager);
            this.courseName = courseName;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // An empty or missing course name selects the first pair of titles; any course name
            // selects the second.
            if (StringUtils.isEmpty(courseName)) {
                return position == 0 ? "试卷下载" : "题目下载";
            } else {
                return position == 0 ? "试题缓存" : "解析缓存";
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 1 gets the "paper_pdf_download" cache directory; position 1
            // gets "error_pdf_download".
            if (position != 1) {
                return DownloadPdfListFragment.newInstance("paper_pdf_download", courseName, position);
            } else {
                return DownloadPdfListFragment.newInstance("error_pdf_download", courseName, position);
            }
        }
        @Override
        public int getCount() {
            return 2;
        }
    }

    // The anonymous tab listener goes through these static helpers instead of using the fields
    // directly.
    public static void setEditMode(DownloadPdfListActivity activity, boolean editMode) {
        activity.updateEditState(editMode);
    }

    public static DownloadPdfListActivity.PdfPagerAdapter getPagerAdapter(DownloadPdfListActivity activity) {
        return activity.pagerAdapter;
    }
}
