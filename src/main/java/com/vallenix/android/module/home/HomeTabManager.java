/*
 * Builds the four-entry bottom tab bar of the home screen and keeps it in step with one visible
 * fragment per tab. Clicks on a tab view, selectTab and updateTabsForPrivacy all go through
 * switchTab. It asks tabInterceptor first and broadcasts the click. It then either reports a
 * reselect, or updates currentTab, the selected state of the views and the shown fragment through
 * showTabFragment before logging analytics. One tab name serves as the view tag, the key of
 * tabFragments and the fragment tag in the FragmentManager. Before privacy consent, create
 * installs a placeholder fragment set that updateTabsForPrivacy later swaps for the full one.
 */
package com.vallenix.android.module.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.arch.core.util.Function;
import androidx.fragment.app.FragmentManager;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kjstudycenter.home.KJStudyCenterFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.kj.kjhome.KJHomeFragment;
import com.vallenix.android.module.home.kj.kjvideo.KJVideoHomeFragment;
import com.vallenix.android.zjsetting.profile.ZJProfileFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EmptyChecker;
import unnamed.GroupBuyManager;
import unnamed.TipManager;
import unnamed.FragmentMonitor;
import unnamed.AppContextHolder;
import unnamed.ExposureItem;
import unnamed.HomeTabHelper;
import unnamed.EventTracker2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.PrivacyHelper;
import unnamed.ContextUtils;
import unnamed.EventLogger;

/**
 * 主页碎片的底部导航管理器。
 */
public class HomeTabManager {

    public final ViewGroup tabContainer;
    public final FragmentManager fragmentManager;
    /**
     * Maps each tab name to the fragment class shown for it. Lookups use the same names as the
     * view tags, and updateTabsForPrivacy rewrites entries in place, so the map must be mutable.
     */
    public final Map<String, Class<? extends Fragment>> tabFragments;
    public final Function<String, Boolean> tabInterceptor; // 返回 true则终止切换tab操作

    /**
     * Starts empty so the first switchTab call, whatever tab it names, counts as a change and
     * shows a fragment.
     */
    public String currentTab = "";
    /**
     * Mode currently drawn on the discovery tab: 1 is the normal icon and label, and any other
     * value is the back-to-top icon and label.
     */
    public int discoveryMode = 1;
    /**
     * Mode saved when leaving the discovery tab and restored on return, because the tab is reset
     * to mode 1 while another tab is selected.
     */
    public int lastDiscoveryMode = 1;

    public HomeTabManager(ViewGroup tabContainer,
                           FragmentManager fragmentManager,
                           Map<String, Class<? extends Fragment>> tabFragments,
                           Function<String, Boolean> tabInterceptor) {
        this.tabContainer = tabContainer;
        this.fragmentManager = fragmentManager;
        this.tabFragments = tabFragments;
        this.tabInterceptor = tabInterceptor;
    }

    /**
     * Picks the tab map and interceptor from userAcceptPrivacy, inflates the tab views and selects
     * currentTab. An empty currentTab falls back to the exercise tab inside switchTab.
     */
    public static HomeTabManager create(ViewGroup tabContainer,
                                        FragmentManager fragmentManager,
                                        boolean userAcceptPrivacy,
                                        String currentTab) {
        HomeTabManager tabManager;
        if (userAcceptPrivacy) {
            tabManager = new HomeTabManager(tabContainer, fragmentManager, new HashMap<String, Class<? extends Fragment>>() {{
                put("exercise", KJHomeFragment.class);
                put("tab_zjvideo", KJVideoHomeFragment.class);
                put("tab_study_center", KJStudyCenterFragment.class);
                put("profile", ZJProfileFragment.class);
            }}, tabName -> false);
        } else {
            // In this map the video and study-center tabs hold plain Fragment placeholders. The
            // interceptor below blocks them until privacy consent is given and opens the privacy
            // dialog instead, so they are never shown.
            tabManager = new HomeTabManager(tabContainer, fragmentManager, new HashMap<String, Class<? extends Fragment>>() {{
                put("exercise", TikuNoPrivacyFragment.class);
                put("tab_zjvideo", Fragment.class);
                put("tab_study_center", Fragment.class);
                put("profile", ZJProfileFragment.class);
            }}, tabName -> {
                // Allows the switch by returning false once consent is given, or for any tab other
                // than video and study center. For those two tabs it shows the privacy dialog and
                // returns true, so switchTab stops.
                if (PrivacyHelper.isAgreed()
                        || (!TextUtils.equals("tab_zjvideo", tabName)
                        && !TextUtils.equals("tab_study_center", tabName))) {
                    return false;
                }
                // 视频和学习中心页签不可切换
                GroupBuyManager.showPrivacyDialog((FbActivity) ContextUtils.findActivity(tabContainer), false);
                return true;
            });
            // This assigns the parameter, so without consent the start tab is forced to exercise
            // whatever the caller passed, and no placeholder tab is selected first.
            currentTab = "exercise";
        }
        tabManager.addTabs(LayoutInflater.from(tabContainer.getContext()), currentTab);
        return tabManager;
    }

    /**
     * 根据隐私授权更新页签对应的fragment。
     */
    public void updateTabsForPrivacy() {
        // The exercise entry tells which map set is installed. For example, after consent isAgreed
        // is true and the expected class is KJHomeFragment; while the map still holds
        // TikuNoPrivacyFragment the check fails and the map is rewritten.
        if (getTabFragmentClass("exercise")
                == (PrivacyHelper.isAgreed() ? KJHomeFragment.class : TikuNoPrivacyFragment.class)) {
            return;
        }

        tabFragments.put("exercise", KJHomeFragment.class);
        tabFragments.put("tab_zjvideo", KJVideoHomeFragment.class);
        tabFragments.put("tab_study_center", KJStudyCenterFragment.class);
        // Reselecting the same tab still switches, because shouldSwitchTab finds that the existing
        // fragment's class no longer matches the map, and showTabFragment then replaces it.
        selectTab(this.currentTab);
    }

    public String getCurrentTab() {
        return currentTab;
    }

    /**
     * Asks the fragment registered under the current tab tag for its page id when it implements
     * ExposureItem. Otherwise, including when no fragment is found, it reports "home".
     */
    public String getCurrentPageId() {
        Fragment currentFragment = fragmentManager.findFragmentByTag(currentTab);
        if (currentFragment instanceof ExposureItem) {
            return ((ExposureItem) currentFragment).getPageId();
        }
        return "home";
    }

    /**
     * switchTab sends this for every call that passes the interceptor, including reselects;
     * switchTab tells listeners whether the visible tab actually changes.
     */
    public final void sendTabClickBroadcast(String tabName, boolean switchTab) {
        // 发送页签点击广播
        Intent intent = new Intent("home.tab.click");
        intent.putExtra("home.tab.name", tabName);
        intent.putExtra("home.is.switch.tab", switchTab);
        LocalBroadcastManager.getInstance(AppContextHolder.getContext()).sendBroadcast(intent);
    }

    /**
     * Returns false only when tabName equals currentTab and a fragment with that tag exists whose
     * class is the one mapped now. A different name, a missing fragment or a stale class all mean
     * a switch.
     */
    public final boolean shouldSwitchTab(final String currentTab, String tabName) {
        if (!TextUtils.equals(currentTab, tabName)) {
            return true;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(currentTab);
        if (fragment == null) {
            return true;
        }
        return fragment.getClass() != getTabFragmentClass(tabName);
    }

    public final Class<? extends Fragment> getTabFragmentClass(String tabName) {
        return tabFragments.get(tabName);
    }

    /**
     * Scans the tab views by tag and returns the first match. It returns null when the container
     * is null, has no children, or has no matching tag.
     */
    public View findTabView(final String tab) {
        if (tabContainer != null && tabContainer.getChildCount() != 0) {
            // 默认在题库页面
            String tabName = TextUtils.isEmpty(tab) ? "exercise" : tab;
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                View view = tabContainer.getChildAt(i);
                if (view.getTag().equals(tabName)) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Tab views are inflated with no parent and added in a fixed order: exercise, video, study
     * center, profile. switchTab relies on that order through HomeTabHelper.indexOfTab to mark the
     * selected view.
     */
    public void addTabs(LayoutInflater inflater, String currentTab) {
        // 添加底部导航
        View view = inflater.inflate(R.layout.tab_item_view, null);
        HomeTabHelper.setupTabView(view, R.string.home_tab_question, R.drawable.tab_home);
        view.setTag("exercise");
        tabContainer.addView(view);

        view = inflater.inflate(R.layout.tab_item_view, null);
        HomeTabHelper.setupTabView(view, R.string.app_tab_video, R.drawable.tab_zjvideo);
        view.setTag("tab_zjvideo");
        tabContainer.addView(view);

        view = inflater.inflate(R.layout.tab_item_view, null);
        HomeTabHelper.setupTabView(view, R.string.app_tab_studycenter, R.drawable.tab_studycenter);
        view.setTag("tab_study_center");
        tabContainer.addView(view);

        view = inflater.inflate(R.layout.tab_item_view, null);
        HomeTabHelper.setupTabView(view, R.string.app_tab_self, R.drawable.tab_settings);
        view.setTag("profile");
        tabContainer.addView(view);

        // Listeners are attached after all views exist. Each one reads the clicked view's tag at
        // click time, so one lambda serves every tab.
        for (int i = 0; i<tabContainer.getChildCount(); i++) {
            // 设置底部页签点击回调
            tabContainer.getChildAt(i).setOnClickListener(v ->{
                String tabName = (String) v.getTag();
                switchTab(tabName, tabContainer);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // Selects the starting tab only after the listeners are set; this also shows its fragment
        // and logs the click event.
        switchTab(currentTab, tabContainer);
    }

    public boolean isDiscoveryTabSelected() {
        return "discovery".equals(this.currentTab);
    }

    public boolean isExerciseTabSelected() {
        return "exercise".equals(this.currentTab);
    }

    /**
     * Matches by class only, so any fragment in the manager whose class is one of the mapped
     * classes counts as a tab fragment and is hidden when another tab is shown.
     */
    public final boolean isTabFragment(Fragment f) {
        return f != null && tabFragments.containsValue(f.getClass());
    }

    public final boolean isViewVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Logs a tab-specific event code and fills the channel parameter for known tab names. For the
     * video tab and unknown names the map stays empty. The common bar.click event is still sent
     * with the tab view that findTabView returns.
     */
    public final void trackTabClick(final String tab) {
        Map<String, Object> map = new HashMap<>();

        if ("exercise".equals(tab)) {
            EventLogger.log(10010100L, "目标考试类别", HomeTabHelper.getTargetExamCategory());
            map.put("channel", "练习");

        } else if ("lecture".equals(tab)) {
            EventLogger.log(20010001L);
            map.put("channel", "课程");

        } else if ("discovery".equals(tab)) {
            EventLogger.log(30010001L);
            map.put("channel", "发现");

            // For discovery, also logs which badge was visible on the tab at click time.
            View discoveryTab = findTabView(tab);
            if (discoveryTab != null) {

                TextView notification = discoveryTab.findViewById(R.id.tab_item_notification);
                if (isViewVisible(notification)) {
                    EventLogger.log(30030013L);
                }
                View redDot = discoveryTab.findViewById(R.id.tab_item_red_dot);
                if (isViewVisible(redDot)) {
                    EventLogger.log(30030014L);
                }
            }

        }else if ("profile".equals(tab)) {
            EventLogger.log(40010100L);
            map.put("channel", "我");

            TipManager.getInstance().dismiss("tip.mine.new.red");

        } else if ("tab_zjvideo".equals(tab)) {
            EventLogger.log(60020000L);
        }

        // 埋点通用参数
        EventTracker2.getInstance().track(findTabView(tab), "bar.click", map);
    }

    /**
     * Logs one event per visible badge, only for the discovery tab; updateBadge passes the
     * visibility it has just set.
     */
    public final void trackDiscoveryBadges(String tab, boolean hasTextBadge, boolean hasRedDot) {
        if ("discovery".equals(tab)) {
            if (hasRedDot) {
                EventLogger.log(30030011L);
            }
            if (hasTextBadge) {
                EventLogger.log(30030012L);
            }
        }
    }

    /**
     * Returns early when the mode is unchanged, so repeated calls do not touch the icon. Mode 1
     * shows the normal icon and text, and any other value shows the to-top ones.
     */
    public void updateDiscoveryTab(int mode) {
        if (mode == discoveryMode) {
            return;
        }

        discoveryMode = mode;

        View discoveryView = findTabView("discovery");
        ImageView icon = discoveryView.findViewById(R.id.tab_item_icon);
        TextView name = discoveryView.findViewById(R.id.tab_item_text);

        if (mode == 1) {
            icon.setImageResource(R.drawable.tab_discovery);
            name.setText(R.string.home_tab_discovery);

        } else {
            icon.setImageResource(R.drawable.tab_discovery_to_top);
            name.setText(R.string.home_tab_to_top);
        }
    }

    public void setLastDiscoveryMode(int mode) {
        lastDiscoveryMode = mode;
    }

    /**
     * 显示页签fragment。
     * 有必要时会先创建fragment，之后显示fragment，其他fragment会被隐藏。
     */
    public final void showTabFragment(FragmentManager fragmentManager, String tabName) {
        // A tab name with no mapped class is ignored.
        Class<? extends Fragment> clazz = getTabFragmentClass(tabName);
        if (clazz == null) {
            return;
        }

        Fragment fragment = fragmentManager.findFragmentByTag(tabName);
        // A fragment left under this tag from an older map, for example TikuNoPrivacyFragment
        // after consent, is removed in its own commit, and a new one is built.
        if (fragment != null && fragment.getClass() != clazz) {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
            fragment = null;
        }
        if (fragment == null) {
            // Uses the class's public no-argument constructor; if that fails, the error is printed
            // and nothing changes.
            try {
                fragment = clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (fragment == null) {
            return;
        }

        List<Fragment> fragments = fragmentManager.getFragments();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        boolean hasAdded = false;

        // Hides every other tab fragment and notes whether the target is already in the manager,
        // compared by identity, so it is added only once.
        if (!EmptyChecker.isEmpty(fragments)) {
            for (Fragment f : fragments) {
                if (isTabFragment(f) && f != fragment) {
                    transaction.hide(f);
                }
                if (f == fragment) {
                    hasAdded = true;
                }
            }
        }

        if (!hasAdded) {
            // Added into the standard tab content container with tabName as its tag, which is how
            // later lookups by tab name find it.
            transaction.add(android.R.id.tabcontent, fragment, tabName);
        }
        transaction.show(fragment);

        transaction.commit();
        // Notifies the monitor right after committing; commit is asynchronous, so the fragment may
        // not be on screen yet.
        FragmentMonitor.onShown(fragment);
    }

    public void selectTab(String tabName) {
        switchTab(tabName, tabContainer);
    }

    /**
     * Returns false when no tab view has this name. A positive unreadCount shows the text badge
     * and always hides the red dot, so showRedPoint only takes effect when unreadCount is zero or
     * less.
     */
    public boolean updateBadge(String tabName, int unreadCount, boolean showRedPoint) {
        // 更新页签上的徽标（气泡或小红点）

        View tab = findTabView(tabName);

        if (tab == null) {
            return false;
        }

        boolean hasTextBadge = false;
        TextView textBadge = tab.findViewById(R.id.tab_item_notification);
        if (unreadCount > 0) {
            hasTextBadge = true;
        }

        if (textBadge != null) {
            // 未读消息不少于10条显示气泡，否则显示小红点
            int badgeRes = (unreadCount >= 10) ? R.drawable.tab_item_notification : R.drawable.tab_item_red_dot;
            // Example: 5 unread uses the red-dot background with text "5", and 150 uses the bubble
            // background with text "99+". With 0 unread the text is set to "0", but the view is
            // hidden.
            textBadge.setBackground(tab.getContext().getResources().getDrawable(badgeRes));
            textBadge.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
            textBadge.setVisibility(hasTextBadge ? View.VISIBLE : View.GONE);
        }

        View redDot = tab.findViewById(R.id.tab_item_red_dot);
        if (redDot != null) {
            redDot.setVisibility(showRedPoint && !hasTextBadge ? View.VISIBLE : View.GONE);
        }

        // Reads back the final visibility rather than the inputs, so a missing red-dot view counts
        // as no red dot.
        boolean hasRedDot = (redDot != null && redDot.getVisibility() == View.VISIBLE);
        trackDiscoveryBadges(tabName, textBadge != null && textBadge.getVisibility() == View.VISIBLE, hasRedDot);

        return true;
    }

    /**
     * The tabContainer argument drives selection state and callbacks, while fragmentManager and
     * the other fields still come from this instance.
     */
    public final void switchTab(String tabName, ViewGroup tabContainer) {
        // The interceptor sees the raw name, before an empty name is turned into exercise.
        if (tabInterceptor.apply(tabName)) {
            return;
        }

        if (TextUtils.isEmpty(tabName)) {
            tabName = "exercise";
        }

        final boolean switchTab = shouldSwitchTab(currentTab, tabName);

        sendTabClickBroadcast(tabName, switchTab);

        // Same tab with a matching fragment: only the reselect callback runs, and state, fragments
        // and click tracking stay as they are.
        if (!switchTab) {
            HomeTabHelper.onTabReselected(tabContainer, tabName);
            return;
        }

        // Runs before currentTab is replaced. Leaving discovery saves its mode and resets it to 1;
        // entering discovery restores the saved mode.
        if ("discovery".equals(currentTab)) {
            lastDiscoveryMode = discoveryMode;
            updateDiscoveryTab(1);

        } else if ("discovery".equals(tabName)) {
            updateDiscoveryTab(lastDiscoveryMode);
        }
        currentTab = tabName;

        HomeTabHelper.onTabSelected(tabContainer, currentTab);

        // Exactly one view is marked selected: the one at the index HomeTabHelper reports for the
        // new tab.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setSelected(i == HomeTabHelper.indexOfTab(tabName, tabContainer));
        }

        showTabFragment(fragmentManager, tabName);

        trackTabClick(tabName);
    }
}
