/*
 * Shows a course's paper lists in a ViewPager driven by a TabBar. A config flag sets the page
 * count to 2 or 1, and with one page the bar shows a single recommend title. Selecting page 0 or 1
 * logs a different analytics event. The course and quiz id are attached as logging extras on
 * create. showDownloadPaperPdfGuide lays out a one-time overlay around a given view, and tapping
 * the overlay closes it.
 */
package com.vallenix.android.uni.activity.papers;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.vallenix.android.app.ui.titlebar.TabBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.ui.guide.GuideUtils;
import com.vallenix.android.uni.R;

import unnamed.ConfigManager;
import unnamed.EventLogger;
import unnamed.ExtraLogger;
import unnamed.PapersGroupPagerAdapter;
import unnamed.QuizManager;
import unnamed.UserPreferences;
import unnamed.DensityUtils;

public class PapersGroupActivity extends BaseActivity {
    private PapersGroupPagerAdapter pagerAdapter;

    @RequestParam
    String filter;

    @BindView
    ViewGroup guideContainer;

    @BindView
    View guideHighLight;

    @BindView
    ImageView guideIcon;

    @BindView
    View guideTopMask;

    @BindView
    TabBar tabBar;

    @PathVariable
    String tiCourse;

    @BindView
    ViewPager viewPager;

    @Override
    public String getPageName() {
        return "paper";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_papers_group;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initPager();
        ExtraLogger.putExtra("course", this.tiCourse);
        ExtraLogger.putExtra("quiz_id", Integer.valueOf(QuizManager.getInstance().getQuizId()));
    }

    private void initPager() {
        boolean showAllPaper = ConfigManager.getInstance().getConfig().showAllPaper();
        // The last argument is the page count: 2 when all papers may be shown, 1 for
        // recommendations only.
        PapersGroupPagerAdapter adapter = new PapersGroupPagerAdapter(getSupportFragmentManager(), this.tiCourse, this.filter, showAllPaper ? 2 : 1);
        this.pagerAdapter = adapter;
        this.viewPager.setAdapter(adapter);
        if (!showAllPaper) {
            this.tabBar.setTitle(getString(R.string.paper_recommend));
        }
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only positions 0 and 1 log an event, and no other position logs anything.
                if (i == 0) {
                    EventLogger.getInstance().logEvent(PapersGroupActivity.this.getBaseContext(), "fb_func_paper_test_recommend");
                } else if (i == 1) {
                    EventLogger.getInstance().logEvent(PapersGroupActivity.this.getBaseContext(), "fb_func_paper_test_all");
                }
            }
        });
        // Linked after the adapter is set so the tab bar can read the pages.
        this.tabBar.setViewPager(this.viewPager);
    }

    /**
     * Skipped for a null view and once the guide has been shown. It is marked as shown before the
     * overlay appears, so it appears at most once even if it is never tapped away. Example at
     * density 3: a tab bar 120 px high and a view top of 300 give a mask height of 120 + 300 + 30
     * = 450. A view 240 px high gives a highlight of 180 and an icon margin of 180 − 75 = 105.
     */
    public void showDownloadPaperPdfGuide(View view) {
        if (view == null || UserPreferences.getInstance().isDownloadPdfGuideShown()) {
            return;
        }
        UserPreferences.getInstance().markDownloadPdfGuideShown();
        ((ConstraintLayout.LayoutParams) this.guideTopMask.getLayoutParams()).height = this.tabBar.getHeight() + view.getTop() + DensityUtils.dpToPx(10.0f);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.guideHighLight.getLayoutParams();
        layoutParams.height = view.getHeight() - DensityUtils.dpToPx(20.0f);
        ((ConstraintLayout.LayoutParams) this.guideIcon.getLayoutParams()).topMargin = layoutParams.height - DensityUtils.dpToPx(25.0f);
        GuideUtils.enterGuide(this);
        this.guideContainer.setVisibility(0);
        this.guideContainer.setOnClickListener(v -> onGuideClick(v));
    }

    /**
     * 8 is GONE. Hiding the overlay and leaving guide mode go together.
     */
    private void onGuideClick(View view) {
        this.guideContainer.setVisibility(8);
        GuideUtils.exitGuide(getActivity());
    }
}
