/*
 * Hosts the video home screen: a tab strip over a ViewPager whose pages come from user target and
 * tab settings cached in SpCache. The app bar's colors follow the current page and whether the
 * header is collapsed. onActivityCreated runs applyTopPadding, loadTabs and bindListeners in that
 * order, and loadTabs ends by calling refreshTheme. The listeners set up in bindListeners feed the
 * shared collapsed flag and pagerAdapter, and every color change goes through refreshTheme. A
 * TargetChangedEvent rebuilds the tabs, and showing or resuming the fragment refreshes the current
 * page when it is a ZJVideoContentFragment.
 */
package com.vallenix.android.module.home.zj.zjvideo;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.zj.zjvideo.ebook.ZJEbooklistFragment;
import com.vallenix.android.module.home.zj.zjvideo.material.ZJMaterialFragment;
import com.vallenix.android.module.home.zj.zjvideo.morning.ZJMorningFragment;
import com.vallenix.android.ui.tablayout.TabLayout;
import com.vallenix.android.zhaojiao.common.user.BannerConfig;
import com.vallenix.android.zhaojiao.common.user.ExamPositionBean;
import com.vallenix.android.zhaojiao.common.user.TabConfigBean;
import com.vallenix.android.zhaojiao.common.user.TargetType;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.vallenix.android.zhaojiao.common.user.ZJVideoSubjectBean;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppBarUtils;
import unnamed.RxEventBus;
import unnamed.Router;
import unnamed.SpCache;
import unnamed.TargetChangedEvent;
import unnamed.ZJVideoPagerAdapter;
import unnamed.ZJVideoTheme;
import io.reactivex.disposables.Disposable;

public class ZJVideoHomeFragment extends FbFragment {
    @BindView
    public TabLayout viewCourseTabs;

    @BindView
    public ViewPager viewContentContainer;

    @BindView
    public View viewNoData;

    @BindView
    public AppBarLayout barLayout;

    @BindView
    public View viewFloat;

    @BindView
    public View viewSubjectChooseArea;

    @BindView
    public View viewDivider;

    @BindView
    public TextView viewSubjectName;

    @BindView
    public TextView view_SubjectChoose;

    @BindView
    public View viewTopContainer;

    @BindView
    public View viewBgBottom;

    /**
     * Subscription to TargetChangedEvent; it is disposed before each new subscribe in
     * bindListeners and again in onDestroy.
     */
    public Disposable subscription;
    /**
     * Set by the scroll-tracker callbacks; while true, refreshTheme uses the collapsed palette
     * regardless of page.
     */
    public boolean collapsed = false;
    public ZJVideoPagerAdapter pagerAdapter;
    /**
     * Loaded by loadTabs and read by buildSubjectBean, which returns null while it is unset.
     */
    public UserTargetConfig targetConfig;
    /**
     * Tabs that passed the loadTabs filter; cleared and refilled on each load and handed to the
     * adapter.
     */
    public List<TabConfigBean> tabConfigs = new ArrayList<>();

    /**
     * Static helpers through which the anonymous listeners below reach this fragment's theme and
     * collapse state.
     */
    public static void refreshThemeOf(ZJVideoHomeFragment fragment) {
        fragment.refreshTheme();
    }

    public static boolean isCollapsed(ZJVideoHomeFragment fragment) {
        return fragment.collapsed;
    }

    /**
     * Returns the value it stored, so a caller can set and test in one expression.
     */
    public static boolean setCollapsed(ZJVideoHomeFragment fragment, boolean status) {
        fragment.collapsed = status;
        return status;
    }

    @Override
    public View createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_zjvideo_fragment, container, false);
    }

    /**
     * On API 19 and later, adds the status-bar height to the view's current top padding. Because
     * it adds rather than sets, a second call would add the height again; for example, a top
     * padding of 0 and a status bar of 63 px give 63 px.
     */
    public void applyStatusBarPadding(View mMessageTarget) {
        int margin = AppBarUtils.getStatusBarHeight(mMessageTarget.getContext());
        mMessageTarget.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams lp = mMessageTarget.getLayoutParams();
            mMessageTarget.setPadding(mMessageTarget.getPaddingLeft(),
                    mMessageTarget.getPaddingTop() + margin,
                    mMessageTarget.getPaddingRight(),
                    mMessageTarget.getPaddingBottom());
        }
    }

    /**
     * Rebuilds the tabs from cached settings. It returns without touching the pager when no user
     * config is cached, and when the tab list is missing it returns after clearing tabConfigs.
     * Otherwise only tabs for the user's exam direction are kept.
     */
    public final void loadTabs() {
        targetConfig = SpCache.getObject("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        if (targetConfig == null) {
            return;
        }

        tabConfigs.clear();
        Type type = new TypeToken<List<TabConfigBean>>() {
        }.getType();
        List<TabConfigBean> configs = SpCache.getTypedObject("sp_name_zhaojiao", "sp_zj_key_tab_config", type);
        if (configs == null) {
            return;
        }
        for (TabConfigBean config : configs) {
            if (config.examDirect != targetConfig.examDirect) {
                continue;
            }
            // For a tab with sub-positions, keeps just the first one whose school section equals
            // the user's or is 0, and drops the tab if none match. With sections [1, 2, 0], user
            // section 2 keeps [2] and section 3 keeps [0]; with sections [1] and user section 3,
            // the tab is dropped.
            if (config.examPositionSubs != null && config.examPositionSubs.size() > 0) {
                List<ExamPositionBean> subs = new ArrayList<>();
                for (ExamPositionBean sub : config.examPositionSubs) {
                    if (sub.schoolSection == targetConfig.schoolSection || sub.schoolSection == 0) {
                        // find school stage
                        subs.add(sub);
                        break;
                    }
                }
                if (subs.size() > 0) {
                    // The config object's list is replaced in place with the single chosen entry.
                    config.examPositionSubs = subs;
                    tabConfigs.add(config);
                }
            } else {
                tabConfigs.add(config);
            }
        }

        // A new adapter is created on every load, so a rebuild discards the old pages. The
        // offscreen limit equals the tab count, so every page stays alive once created.
        pagerAdapter = new ZJVideoPagerAdapter(getChildFragmentManager(), tabConfigs, buildSubjectBean());
        viewContentContainer.setAdapter(pagerAdapter);
        viewContentContainer.setOffscreenPageLimit(tabConfigs.size());
        viewCourseTabs.setupWithViewPager(viewContentContainer);
        viewContentContainer.setCurrentItem(0);

        // Labels fall back to empty text when the names are not cached.
        String examDirectionName = SpCache.getString("sp_name_zhaojiao", "sp_zj_key_examdirection_name", "");
        viewSubjectName.setText(examDirectionName);

        String schoolSectionName = SpCache.getString("sp_name_zhaojiao", "sp_zj_key_schoolsection_name", "");
        view_SubjectChoose.setText(schoolSectionName);

        // Runs last so the colors match page 0, which was just selected.
        refreshTheme();
    }

    /**
     * Applies colors for the current state. When collapsed, palette index 0 is used for the bar,
     * tab indicator, tab text and bottom background, while the divider and subject labels keep
     * their last colors. When expanded, it needs the adapter and picks colors by the current
     * page's fragment type.
     */
    public final void refreshTheme() {
        int position = viewContentContainer.getCurrentItem();

        if (collapsed) {
            barLayout.setBackgroundResource(ZJVideoTheme.barBackgrounds[0]);
            viewCourseTabs.setSelectedTabIndicatorColor(getResources().getColor(ZJVideoTheme.indicatorColors[0]));
            viewCourseTabs.setTabTextColors(getResources().getColor(ZJVideoTheme.tabTextNormalColors[0]), getResources().getColor(ZJVideoTheme.tabTextSelectedColors[0]));
            viewBgBottom.setBackgroundResource(ZJVideoTheme.bottomBackgrounds[0]);
        } else {
            if (pagerAdapter == null) {
                return;
            }

            Fragment fragment = pagerAdapter.getFragment(position);


            // Bar and bottom backgrounds map by type: ebook list 2, content 0, morning 3, material
            // 1. Any other result, including null, leaves them unchanged.
            if (fragment instanceof ZJEbooklistFragment) {
                barLayout.setBackgroundResource(ZJVideoTheme.barBackgrounds[2]);
                viewBgBottom.setBackgroundResource(ZJVideoTheme.bottomBackgrounds[2]);
            } else if (fragment instanceof ZJVideoContentFragment) {
                barLayout.setBackgroundResource(ZJVideoTheme.barBackgrounds[0]);
                viewBgBottom.setBackgroundResource(ZJVideoTheme.bottomBackgrounds[0]);
            } else if (fragment instanceof ZJMorningFragment) {
                barLayout.setBackgroundResource(ZJVideoTheme.barBackgrounds[3]);
                viewBgBottom.setBackgroundResource(ZJVideoTheme.bottomBackgrounds[3]);
            } else if (fragment instanceof ZJMaterialFragment) {
                barLayout.setBackgroundResource(ZJVideoTheme.barBackgrounds[1]);
                viewBgBottom.setBackgroundResource(ZJVideoTheme.bottomBackgrounds[1]);
            }

            // Text colors, divider and the switch icon use set 0 only for the content page. Every
            // other page, including an unmatched or null fragment, gets set 1 with the orange
            // arrow.
            if (fragment instanceof ZJVideoContentFragment) {
                viewCourseTabs.setSelectedTabIndicatorColor(getResources().getColor(ZJVideoTheme.indicatorColors[0]));
                viewCourseTabs.setTabTextColors(getResources().getColor(ZJVideoTheme.tabTextNormalColors[0]), getResources().getColor(ZJVideoTheme.tabTextSelectedColors[0]));
                viewDivider.setBackgroundResource(ZJVideoTheme.dividerBackgrounds[0]);
                viewSubjectName.setTextColor(getResources().getColor(ZJVideoTheme.subjectTextColors[0]));
                view_SubjectChoose.setTextColor(getResources().getColor(ZJVideoTheme.subjectTextColors[0]));

                view_SubjectChoose.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.app_icon_switch_black, 0);
            } else {
                viewCourseTabs.setSelectedTabIndicatorColor(getResources().getColor(ZJVideoTheme.indicatorColors[1]));
                viewCourseTabs.setTabTextColors(getResources().getColor(ZJVideoTheme.tabTextNormalColors[1]), getResources().getColor(ZJVideoTheme.tabTextSelectedColors[1]));
                viewDivider.setBackgroundResource(ZJVideoTheme.dividerBackgrounds[1]);
                viewSubjectName.setTextColor(getResources().getColor(ZJVideoTheme.subjectTextColors[1]));
                view_SubjectChoose.setTextColor(getResources().getColor(ZJVideoTheme.subjectTextColors[1]));

                view_SubjectChoose.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.app_icon_arrow_orange, 0);
            }
        }
    }

    public final void applyTopPadding() {
        applyStatusBarPadding(barLayout);
    }

    /**
     * Describes the user's exam direction for the adapter. Returns null without a user config, and
     * an empty bean when no directions are cached. The banner list is indexed in parallel with the
     * directions list: with keys [3, 5, 7] and examDirect 5, index 1 is chosen, and
     * bannerConfigs.get(1) is used if that list has at least 2 entries. With no matching key, the
     * empty bean is returned.
     */
    public final ZJVideoSubjectBean buildSubjectBean() {
        if (targetConfig == null) {
            return null;
        }

        Type bannerType = new TypeToken<List<BannerConfig>>() {
        }.getType();
        List<BannerConfig> bannerConfigs = SpCache.getTypedObject("sp_name_zhaojiao", "sp_zj_key_banner_config", bannerType);
        Type examDirType = new TypeToken<List<TargetType>>() {
        }.getType();
        List<TargetType> examDirs = SpCache.getTypedObject("sp_name_zhaojiao", "sp_zj_key_exam_directions", examDirType);

        ZJVideoSubjectBean subject = new ZJVideoSubjectBean();
        if (examDirs == null) {
            return subject;
        }

        for (int i = 0; i < examDirs.size(); i++) {
            if (examDirs.get(i).key == targetConfig.examDirect) {
                if (bannerConfigs != null && bannerConfigs.size() > i) {
                    subject.bannerConfig = bannerConfigs.get(i);
                }
                subject.name = examDirs.get(i).value;
                subject.id = (int) examDirs.get(i).key;
                return subject;
            }
        }
        return subject;
    }

    public void collapseAppBar() {
        barLayout.setExpanded(false);
    }

    /**
     * Wires the event, paging, offset, scroll-tracker and click listeners. Only the event
     * subscription is replaced on a repeat call; the page change and offset listeners are added
     * again each time.
     */
    public final void bindListeners() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = RxEventBus.getInstance()
                .observe(TargetChangedEvent.class)
                .subscribe(
                        event -> loadTabs(),
                        throwable -> {
                            throwable.printStackTrace();
                        }
                );

        // tab 切换事件
        viewContentContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page re-themes, since colors depend on the current fragment type.
                refreshThemeOf(ZJVideoHomeFragment.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // appbar offset
        barLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (pagerAdapter != null) {
                    // AppBarLayout reports 0 when fully expanded and negative values while
                    // collapsing, so pages see expanded only at the fully open position.
                    pagerAdapter.setExpanded(verticalOffset >= 0);
                }
            }
        });

        // 滚动回调
        CoordinatorLayout.Behavior floatBehavior =
                ((CoordinatorLayout.LayoutParams) viewFloat.getLayoutParams()).getBehavior();


        // The collapse callbacks are attached only when viewFloat uses VideoHomeTrackerBehavior;
        // otherwise nothing here changes collapsed.
        if (floatBehavior instanceof VideoHomeTrackerBehavior) {
            ((VideoHomeTrackerBehavior) floatBehavior).listener = new VideoHomeTrackerBehavior.ScrollListener() {
                @Override
                public void onExpanded() {
                    // Re-themes only when the state actually flips, so repeated callbacks in the
                    // same state do nothing.
                    if (isCollapsed(ZJVideoHomeFragment.this)) {
                        setCollapsed(ZJVideoHomeFragment.this, false);
                        refreshThemeOf(ZJVideoHomeFragment.this);
                    }
                }

                @Override
                public void onCollapsed() {
                    if (!isCollapsed(ZJVideoHomeFragment.this)) {
                        setCollapsed(ZJVideoHomeFragment.this, true);
                        refreshThemeOf(ZJVideoHomeFragment.this);
                    }
                }
            };
        }

        viewSubjectChooseArea.setOnClickListener(v -> {
            // Opens the study-target route and records the click for analytics.
            Router.getInstance().open(getContext(), "/zjAccount/studyTargeSet");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Padding is applied first, then tabs are loaded, then listeners are bound. The offset
        // listener and refreshTheme both tolerate a null adapter if loadTabs returned early.
        applyTopPadding();
        loadTabs();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When shown again, the current page is refreshed only if it is a content page. onResume
        // does the same refresh but skips it while hidden, so a hidden fragment is not refreshed
        // on resume.
        if (hidden == false) {
            if (pagerAdapter == null) {
                return;
            }
            Fragment fragment = pagerAdapter.getFragment(viewContentContainer.getCurrentItem());
            if (fragment instanceof ZJVideoContentFragment) {
                ((ZJVideoContentFragment) fragment).refreshAll();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pagerAdapter == null) {
            return;
        }
        Fragment fragment = pagerAdapter.getFragment(viewContentContainer.getCurrentItem());
        if (fragment instanceof ZJVideoContentFragment && !isHidden()) {
            ((ZJVideoContentFragment) fragment).refreshAll();
        }
    }
}
