/*
 * Builds the home screen as three tabs in a TabActivity, each launching its own activity: a
 * question home chosen by app type, the lecture list and the profile page. A red dot on the
 * profile tab follows a stored settings flag. New-version and new-chat intents set it, while a
 * notification read or opening the profile tab clears it, and onResume re-reads it. Intents also
 * show or hide a click-swallowing mask over the tabs. Lifecycle calls go to an inner helper that
 * takes this activity as its receiver host, which lists the handled actions and receives them in
 * handleIntent.
 */
package com.vallenix.truman.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.easemob.helpdeskdemo.logic.EasemobLogic;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.portal.GwyHomeActivity;
import com.vallenix.android.uni.activity.portal.UniHomeActivity;
import com.vallenix.android.uni.activity.profile.ProfileActivity;

import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.LoaderConfig;
import unnamed.ReceiverBuilder;
import unnamed.ReceiverHost;
import unnamed.VersionManager;

/**
 * 应用首页
 */
public class HomeActivity extends TabActivity implements ReceiverBuilder.Callback, ReceiverHost {

    /**
     * Gets every lifecycle callback; it is created last in onCreate, so the later callbacks depend
     * on onCreate having finished.
     */
    private LifecycleHelper helper;
    private View tabsMask;
    /**
     * Red dot inside the profile tab's indicator; it is assigned in onCreate, so onResume and
     * handleIntent must run after it.
     */
    private ImageView profileRemind;
    /**
     * When true, a read-from-notification intent leaves the dot visible; opening the profile tab
     * resets it to false.
     */
    private boolean skipReadRemind = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.truman_activity_home);
        tabsMask = findViewById(R.id.tabs_mask);
        // 遮罩拦截点击
        tabsMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        TabHost tabHost = getTabHost();
        final HomeActivity activity = this;
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // These tags must match those given to newTabSpec below; handleIntent compares
                // against "settings" as well.
                if ("lectures".equals(tabId)) {
                    Analytics.getInstance().logEvent(activity.getBaseContext(), "fb_home_tab_exam");
                } else if ("my_lectures".equals(tabId)) {
                    Analytics.getInstance().logEvent(activity.getBaseContext(), "fb_lecture_main_tab");
                    Analytics.getInstance().logAction("lecture_tab", "show", "");
                } else if ("settings".equals(tabId)) {
                    // Clearing the stored flag as well as hiding the dot stops the next onResume
                    // from showing it again.
                    skipReadRemind = false;
                    profileRemind.setVisibility(View.GONE);
                    AppSettings.getInstance().clearFlag("tip.mine.new.red");
                    Analytics.getInstance().logEvent(activity.getBaseContext(), "fb_my_tab");
                }
            }
        });

        Intent intent = new Intent();
        // 根据应用类型选择首页
        AppConfig.getInstance();
        // The first tab opens the portal home matching the app type read from AppConfig.
        if (AppConfig.isGwyApp()) {
            intent.setClass(this, GwyHomeActivity.class);
        } else {
            intent.setClass(this, UniHomeActivity.class);
        }
        // Each tab gets its own freshly inflated indicator with an icon and a label; the same
        // steps repeat for every tab.
        View contentView = getLayoutInflater().inflate(R.layout.tab_item_icon, null);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.tab_item_icon);
        imageView.setImageResource(R.drawable.tab_question);

        TextView textView = (TextView) contentView.findViewById(R.id.tab_item_text);
        textView.setText(R.string.home_tab_question);

        tabHost.addTab(tabHost.newTabSpec("lectures").setIndicator(contentView).setContent(intent));

        //------------------------------------------
        // 底栏引用，我的课程
        //------------------------------------------
        contentView = getLayoutInflater().inflate(R.layout.tab_item_icon, null);
        imageView = (ImageView) contentView.findViewById(R.id.tab_item_icon);
        imageView.setImageResource(R.drawable.tab_lecture);

        textView = (TextView) contentView.findViewById(R.id.tab_item_text);
        textView.setText(R.string.home_tab_live);
        intent = new Intent(this, LectureAllActivity.class);
        tabHost.addTab(tabHost.newTabSpec("my_lectures").setIndicator(contentView).setContent(intent));

        //------------------------------------------
        // 底栏引用，设置
        //------------------------------------------
        contentView = getLayoutInflater().inflate(R.layout.tab_item_icon, null);
        imageView = (ImageView) contentView.findViewById(R.id.tab_item_icon);
        imageView.setImageResource(R.drawable.tab_settings);

        textView = (TextView) contentView.findViewById(R.id.tab_item_text);
        textView.setText(R.string.home_tab_self);

        // Only the third tab's indicator supplies the dot, so it appears on the profile tab alone.
        profileRemind = (ImageView) contentView.findViewById(R.id.profileRemind);

        intent = new Intent(this, ProfileActivity.class);

        tabHost.addTab(tabHost.newTabSpec("settings").setIndicator(contentView).setContent(intent));

        helper = new LifecycleHelper();
        helper.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored flag on every resume, so the dot matches whatever set or cleared the
        // flag while this screen was not in front.
        if (AppSettings.getInstance().hasFlag("tip.mine.new.red")) {
            profileRemind.setVisibility(View.VISIBLE);
        } else {
            profileRemind.setVisibility(View.GONE);
        }
        helper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        helper.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        helper.onDestroy();
    }

    @Override
    public ReceiverBuilder createReceiverBuilder() {
        // Each action listed here is delivered to handleIntent with this activity as callback.
        return new ReceiverBuilder()
                .addAction("update.version.info", this)
                .addAction("action.newChatMsg", this)
                .addAction("action.readMsgFromNotification", this)
                .addAction("home.tab.mask.on", this)
                .addAction("home.tab.mask.remove", this)
        ;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Dots for a new version or a chat message are not shown while the profile tab is current.
        boolean settingsTabSelected = "settings".equals(getTabHost().getCurrentTabTag());
        if (!settingsTabSelected && "update.version.info".equals(intent.getAction()) && VersionManager.getInstance().hasNewVersion()) {
            profileRemind.setVisibility(View.VISIBLE);
            AppSettings.getInstance().setFlag("tip.mine.new.red");
        }
        // A chat message also leaves the dot hidden while a chat is in progress.
        if ("action.newChatMsg".equals(intent.getAction()) && !settingsTabSelected && !EasemobLogic.getInstance().isChatting()) {
            profileRemind.setVisibility(View.VISIBLE);
            AppSettings.getInstance().setFlag("tip.mine.new.red");
        }
        // A pending new-version flag keeps the dot: with "tip.about.new.version" set, reading a
        // message from a notification changes nothing.
        if ("action.readMsgFromNotification".equals(intent.getAction()) && !AppSettings.getInstance().hasFlag("tip.about.new.version") && !skipReadRemind) {
            profileRemind.setVisibility(View.GONE);
            AppSettings.getInstance().clearFlag("tip.mine.new.red");
        }
        if ("home.tab.mask.on".equals(intent.getAction())) {
            tabsMask.setVisibility(View.VISIBLE);
        } else if ("home.tab.mask.remove".equals(intent.getAction())) {
            tabsMask.setVisibility(View.GONE);
        }
    }

    /**
     * 匹配部件规则中的生命周期及通信驱动
     */
    final class LifecycleHelper extends LoaderConfig {

        /**
         * Holds the outer activity so getReceiverHost can return it.
         */
        private HomeActivity activity = HomeActivity.this;
        @Override
        protected void onInit() {

        }

        @Override
        public FbActivity getFbActivity() {
            return null;
        }

        @Override
        protected ReceiverHost getReceiverHost() {
            // Returns the activity that supplies createReceiverBuilder and handleIntent.
            return activity;
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

    }
}
