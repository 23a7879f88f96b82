/*
 * Runs the home screen: a tab bar whose fragments are driven by a HomeTabManager built in onCreate
 * from the tabs container, the requested tab and the discovery experiment flag. Route parameters
 * are injected into the public fields, and onNewIntent injects them again and reselects the tab.
 * onCreate also sets the status bar style, routes insets to the tab content, may attach an episode
 * reminder to the last tab, asks the live-list API whether to float a "live" bubble over the
 * second tab, and logs a stored uuid and the screen size. Leaving by back needs two presses within
 * 1500 ms.
 */
package com.vallenix.android.module.home;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.annotation.TaskMovedOnBack;
import com.vallenix.android.home.moment.DiscoveryFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.log.logback.ExternalMarker;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.theme.ThemePlugin;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.UUID;

import unnamed.BaseViewModel;
import unnamed.ActivityHost;
import unnamed.ActivityLifecycleBinder;
import unnamed.ActivityTracker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.CommonApiFactory;
import unnamed.DebugConfig;
import unnamed.DensityUtils;
import unnamed.EmptyChecker;
import unnamed.ExperimentConfig;
import unnamed.HomeTabHelper;
import io.reactivex.schedulers.Schedulers;
import unnamed.LogHolder;
import unnamed.NotificationViewModel;
import unnamed.PageConfig;
import androidx.core.view.ViewCompat;
import unnamed.RequestTag;
import unnamed.Router;
import unnamed.ScreenUtil;
import unnamed.SettingViewModel;
import unnamed.SpCache;
import unnamed.ThemeManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.view.WindowInsetsCompat;
import unnamed.WindowUtils;

/**
 * <p>
 * 首页.
 */
@TaskMovedOnBack
@SensorsDataIgnoreTrackAppViewScreen
@Route("/home")
public class HomeActivity extends BaseActivity implements ActivityHost,
        PageConfig.Receiver, RequestTag, DiscoveryFragment.TabIdProvider {

    /**
     * Name of the tab to open; onCreate replaces it with the saved tab on restore, and onNewIntent
     * reselects it after fresh injection.
     */
    @RequestParam
    public String tab;
    /**
     * Filled from the "tableId" parameter; stays -1 when it is absent and is handed out through
     * getDiscoveryTabId.
     */
    @RequestParam("tableId")
    public int discoveryTabId = -1;
    @RequestParam
    public String entrySource;


    /**
     * Null until onCreate builds it, which is why getPageId and onNewIntent check it first.
     */
    public HomeTabManager tabManager;
    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always show it.
     */
    public long lastBackPressTime;

    /**
     * The binder is given this activity at construction, before onCreate runs.
     */
    public HomeActivity() {
        new ActivityLifecycleBinder(this);
    }

    /**
     * Returns screen coordinates as {x, y}, or {0, 0} for a null view; when getLocationOnScreen
     * reports the origin, the top-left of the global visible rect is used instead, and callers
     * treat x == 0 as not yet placed.
     */
    public static int[] getViewLocation(View v) {
        final int[] loc = new int[2];
        if (v == null) {
            return loc;
        }
        v.getLocationOnScreen(loc);
        if (loc[0] == 0 && loc[1] == 0) {
            Rect displayRect = new Rect();
            v.getGlobalVisibleRect(displayRect);
            loc[0] = displayRect.left;
            loc[1] = displayRect.top;
        }
        return loc;
    }
    /**
     * Logs screen size in px and dp; a debug value "screen_px" such as "1080x2340" replaces the
     * real size with width 1080 and height 2340, while a value without exactly two parts keeps the
     * real size and parse errors are swallowed.
     */
    public static void logScreenInfo() {
        int screenW = ScreenUtil.getScreenWidth();
        int screenH = ScreenUtil.getScreenHeight();

        try {
            String screenPx = DebugConfig.get("screen_px");
            if (screenPx != null) {
                String[] fields = screenPx.split("x");
                if (fields.length == 2) {
                    screenW = Integer.parseInt(fields[0]);
                    screenH = Integer.parseInt(fields[1]);
                }
            }
        } catch (Exception e) {
        }

        // Taking min and max makes width the short side in either orientation, so a landscape
        // 2340x1080 is logged as width 1080, height 2340.
        int widthPx = Math.min(screenW, screenH);
        int heightPx = Math.max(screenW, screenH);
        float density = Resources.getSystem().getDisplayMetrics().density;
        int widthDp = DensityUtils.px2dp(widthPx);
        int heightDp = DensityUtils.px2dp(heightPx);

        ExternalMarker externalMarker = ExternalMarker.create(
                "screen_dp",
                "width_px", String.valueOf(widthPx),
                "height_px", String.valueOf(heightPx),
                "density", String.valueOf(density),
                "width_dp", String.valueOf(widthDp),
                "height_dp", String.valueOf(heightDp)
        );

        LogHolder.logger.info(externalMarker, "");
    }
    /**
     * Floats a bubble over the second tab; it is added to the decor view hidden and only placed
     * inside post, once layout has given it a real width and height.
     */
    public final void showLiveRemind() {
        ViewGroup tabsParent = findViewById(android.R.id.tabs);
        // Assumes the tab bar has at least two children.
        final View tab = tabsParent.getChildAt(1);
        final FrameLayout windowView = (FrameLayout) getWindow().getDecorView();
        final View remindView = LayoutInflater.from(this)
                .inflate(R.layout.profile_activity_me_episode_remind, null);
        TextView messageText = remindView.findViewById(R.id.remindMessage);
        final View anchor = remindView.findViewById(R.id.anchor);
        windowView.addView(remindView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // INVISIBLE rather than GONE, so the bubble still gets measured and laid out before the
        // posted block reads its size.
        remindView.setVisibility(View.INVISIBLE);


        remindView.post(() -> {
            int[] loadLoc = getViewLocation(tab);
            // An x of 0 means the tab has no usable position, so the bubble is dropped instead of
            // being drawn at the edge.
            if (loadLoc[0] == 0) {
                windowView.removeView(remindView);
                return;
            }

            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) remindView.getLayoutParams();
            // Places the bubble above the tab, overlapping it by 12dp; with the tab at y=2000, a
            // bubble 100px tall and 12dp = 36px at density 3, topMargin is 1936.
            param.topMargin = loadLoc[1] - remindView.getHeight() + DensityUtils.dp2px(12f);
            // Centres the bubble on the tab: tab x 270, tab width 270 and bubble width 200 give
            // 270 + 35 = 305.
            param.leftMargin = loadLoc[0] + (tab.getWidth() - remindView.getWidth()) / 2;
            param.gravity = Gravity.LEFT;
            remindView.setLayoutParams(param);

            RelativeLayout.LayoutParams anchorParam = (RelativeLayout.LayoutParams) anchor.getLayoutParams();
            // Centres the pointer view horizontally inside the bubble.
            anchorParam.leftMargin = remindView.getWidth() / 2 - anchor.getWidth() / 2;
            anchor.setLayoutParams(anchorParam);
            remindView.setVisibility(View.VISIBLE);
        });

        messageText.setText("直播中");

        // Tapping the bubble removes it and switches to the live-video tab.
        remindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowView.removeView(remindView);
                tabManager.selectTab("tab_zjvideo");
            }
        });

        // This replaces any click listener the second tab already had, so tapping the tab now also
        // removes the bubble and selects "tab_zjvideo".
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowView.removeView(remindView);
                tabManager.selectTab("tab_zjvideo");
            }
        });
    }
    /**
     * A first back press, or one more than 1500 ms after the last toast, shows the toast and
     * consumes the key; a press within 1500 ms goes to super. Presses at t=10000 and t=11000 exit,
     * but a second press at t=12000 would show the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long nowTime = System.currentTimeMillis();
            if (nowTime - lastBackPressTime > 1500) {
                ToastUtils.showShort("再按一次退出应用");
                lastBackPressTime = nowTime;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Subscribes this page to theme-change broadcasts, which onBroadcast handles.
     */
    @Override
    public PageConfig createPageConfig() {
        PageConfig pageConfig = super.createPageConfig();
        pageConfig.addReceiver("broadcast.theme.change", this);
        return pageConfig;
    }

    @Override
    public void onBroadcast(Intent intent) {
        // The activity is recreated on a theme change only for the "zj" app type, the same
        // condition isThemeSupported checks.
        if ("broadcast.theme.change".equals(intent.getAction())
                && "zj".equals(FbAppConfig.getInstance().getAppType())) {
            recreate();
        }
    }

    @Override
    public boolean isThemeSupported() {
        return "zj".equals(FbAppConfig.getInstance().getAppType());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowUtils.setupWindow(getWindow());

        WindowUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
        // Only the "zj" app type follows the night theme with a dark status bar; all others always
        // get a light one.
        if ("zj".equals(FbAppConfig.getInstance().getAppType())) {
            if (ThemeManager.getInstance().getConfig().getTheme() == ThemePlugin.THEME.NIGHT) {
                WindowUtils.setDarkStatusBar(getWindow());
            } else {
                WindowUtils.setLightStatusBar(getWindow());
            }
        } else {
            WindowUtils.setLightStatusBar(getWindow());
        }

        // A saved tab wins over the route parameter, so a recreated activity reopens the tab that
        // was showing.
        if (savedInstanceState != null && savedInstanceState.containsKey("tab_name")) {
            tab = savedInstanceState.getString("tab_name");
        }

        ViewGroup tabsParent = findViewById(android.R.id.tabs);
        tabManager = HomeTabManager.create(tabsParent, getSupportFragmentManager(), ExperimentConfig.isDiscoveryMode(), tab);
        ActivityTracker.track(this, getTrackInfo());
        new HomeTabHelper(this, this, tabManager);
        ViewGroup contentView = findViewById(android.R.id.tabcontent);
        applyWindowInsets(contentView);
        // The episode reminder is only set up on a fresh start, never on restore, and is anchored
        // to the last tab child.
        if (tabsParent.getChildCount() >= 1 && savedInstanceState == null) {
            View me = tabsParent.getChildAt(tabsParent.getChildCount() - 1);
            new HomeEpisodeRemindLogic(this, this, code -> tabManager.selectTab(code), contentView, me);
        }

        checkLiveRemind();

        new ViewModelProvider(this).get(SettingViewModel.class)
                .getLiveData().observe(this, isDiscoveryMode -> {
                    // Maps true to mode 1 and false to mode 2; the mode is applied now if the
                    // discovery tab is showing, otherwise stored for when it is next shown.
                    int discoveryMode = isDiscoveryMode ? 1 : 2;
                    if (tabManager.isDiscoveryTabSelected()) {
                        tabManager.updateDiscoveryTab(discoveryMode);
                    } else {
                        tabManager.setLastDiscoveryMode(discoveryMode);
                    }
                });
        ensureUuid();
        logScreenInfo();
    }

    public boolean isTabReady() {
        return tabManager.isExerciseTabSelected();
    }

    @Override
    public int getDiscoveryTabId() {
        return discoveryTabId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "tab_name", the key onCreate reads back.
        outState.putString("tab_name", tabManager.getCurrentTab());
    }

    @Override
    public String getPageId() {
        // Falls back to "home" while the tab manager has not been built yet.
        return tabManager == null ? "home" : tabManager.getCurrentPageId();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkTabManager();
        // Runs on every resume, so it first removes earlier observers before adding a new one.
        observeNotificationCount();
        ActivityTracker.resume(getTrackKey());
        tabManager.updateTabsForPrivacy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs before inject, so anything reading getIntent during injection sees the
        // new intent; the tab it names is then selected.
        setIntent(intent);
        Router.getInstance().inject(this);
        if (tabManager != null) {
            tabManager.selectTab(tab);
        }
    }

    public final void applyWindowInsets(ViewGroup root) {
        // hand the unconsumed insets on to every child of the tab content
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            // The root handles the insets first; children are only served when it left them
            // unconsumed.
            WindowInsetsCompat compat = ViewCompat.onApplyWindowInsets(v, insets);
            if (!compat.isConsumed()) {
                // Each child receives a copy of the original insets, so what one child consumes
                // cannot hide them from its siblings.
                compat = WindowInsetsCompat.toWindowInsetsCompat(new WindowInsets(insets.toWindowInsets()));
                int count = root.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = root.getChildAt(i);
                    ViewCompat.dispatchApplyWindowInsets(child, compat);
                }
            }
            // The original insets are returned unchanged.
            return insets;
        });
    }

    public final void checkTabManager() {
        if (tabManager == null) {
            return;
        }
    }

    public final void observeNotificationCount() {
        NotificationViewModel viewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        viewModel.getCountLiveData().removeObservers(this);
        viewModel.getCountLiveData().observe(this, count -> {
            if (tabManager != null && count != null) {
                tabManager.updateBadge("discovery",
                        count.getDiscoverNotificationCount(), count.isExploreShow());
            }
        });
        viewModel.load();
    }

    /**
     * The uuid is generated once and kept under "preference.common"/"uuid"; an empty stored value
     * counts as missing and is replaced.
     */
    public final void ensureUuid() {
        String uuid = SpCache.getString("preference.common", "uuid", "");
        if (EmptyChecker.isEmptyText(uuid)) {
            uuid = UUID.randomUUID().toString();
            SpCache.putString("preference.common", "uuid", uuid);
        }

        ExternalMarker marker = ExternalMarker.create("uuid", "uuid", uuid);
        LogHolder.logger.debug(marker, "uuid test");
    }

    public final void checkLiveRemind() {
        // Without a stored user config no request is made and no bubble appears.
        UserTargetConfig config = SpCache.getObject("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        if (config != null) {
            // The request runs on the io scheduler and its result comes back on the main thread,
            // where the bubble is shown if the list has at least one entry; errors are only
            // printed.
            CommonApiFactory.createApi().getLiveList(config.provinceId, (int) config.examDirect)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(listBaseRsp -> {
                        if(listBaseRsp.getData() != null && listBaseRsp.getData().size() > 0){
                            showLiveRemind();
                        }
                    },e -> e.printStackTrace());
        }
    }
}
