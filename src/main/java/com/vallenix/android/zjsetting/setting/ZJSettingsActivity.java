/*
 * Customises the shared settings screen with a day/night theme switch and a feedback entry that
 * needs a signed-in account. onCreate runs the parent setup and then attaches the switch listener.
 * refreshSettings sets the switch's checked state from the theme plugin's current theme and shows
 * or hides the switch by app type. Clicks on the feedback cell are handled here, all other clicks
 * go to the parent, and every click is then reported to the analytics helper.
 */
package com.vallenix.android.zjsetting.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.ui.SwitchProfileItem;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.setting.setting.SettingsActivity;
import com.vallenix.android.theme.ThemePlugin;
import com.vallenix.android.zjsetting.R;
import com.vallenix.android.zjsetting.feedback.ZJFeedbackActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.LoginHelper;
import unnamed.PluginCenter;
import unnamed.AccountStatus;
import unnamed.ThemeManager;
import unnamed.EventTracker;
import unnamed.ClickLogger;

@Route(value = {"/profile/settings"}, priority = 1)
public class ZJSettingsActivity extends SettingsActivity {
    // Assigned by ZJSettingsActivity_ViewBinding from the cell_day_night view; setupNightSwitch
    // and refreshSettings both dereference it.
    @BindView
    public SwitchProfileItem nightSwitchView;

    @Override
    public int getLayoutId() {
        return R.layout.zjsetting_activity_setting;
    }

    public final void setupNightSwitch() {
        this.nightSwitchView.setCheckListener((isChecked, fromUser) -> {
            // Only react to changes made by the user.
            if (fromUser) {
                // The target comes from the theme manager's current theme, not from isChecked: DAY
                // flips to NIGHT, and any other theme flips to DAY. The switch is set to match the
                // target before the plugin applies it.
                ThemePlugin.THEME currentTheme = ThemeManager.getInstance().getTheme();
                ThemePlugin.THEME target;
                if (currentTheme == ThemePlugin.THEME.DAY) {
                    target = ThemePlugin.THEME.NIGHT;
                    ZJSettingsActivity.this.nightSwitchView.setChecked(true);
                    // The event records which mode the user switched into.
                    EventTracker.getInstance().addParam("tc_lightype", "夜间模式").track("tc_home_paperlist_practice");
                } else {
                    target = ThemePlugin.THEME.DAY;
                    ZJSettingsActivity.this.nightSwitchView.setChecked(false);
                    EventTracker.getInstance().addParam("tc_lightype", "日间模式").track("tc_home_paperlist_practice");
                }
                PluginCenter.getInstance().getThemePlugin().setTheme(target);
            }
        });
    }

    @Override
    public void refreshSettings() {
        super.refreshSettings();
        // Any theme other than NIGHT shows the switch unchecked.
        if (PluginCenter.getInstance().getThemePlugin().getTheme() == ThemePlugin.THEME.NIGHT) {
            this.nightSwitchView.setChecked(true);
        } else {
            this.nightSwitchView.setChecked(false);
        }
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. Any other app type leaves the switch's
        // visibility as it was.
        if ("zj".equals(FbAppConfig.getInstance().getAppType())) {
            this.nightSwitchView.setVisibility(0);
        } else if ("kuaiji".equals(FbAppConfig.getInstance().getAppType())) {
            this.nightSwitchView.setVisibility(8);
        }
    }

    @Override
    public boolean useCustomTheme() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupNightSwitch();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        ClickLogger logger;
        int id = view.getId();
        if (id == R.id.cell_feedback) {
            // Guests are sent to login instead of the feedback screen. In both branches the menu
            // is closed before navigating.
            if (AccountStatus.getInstance().isGuest()) {
                closeMenu();
                LoginHelper.toLogin(this);
            } else {
                logger = ClickLogger.getInstance();
                closeMenu();
                logger.logClick(this, "fb_my_problem_feedback");
                startActivity(new Intent(this, ZJFeedbackActivity.class));
            }
        } else {
            super.onClick(view);
        }
        // This runs after either branch, so every click is reported, including the ones passed to
        // the parent.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
