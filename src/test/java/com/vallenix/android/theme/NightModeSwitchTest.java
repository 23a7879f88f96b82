/*
 * Drives the settings page's night switch under Robolectric and checks both effects of a single
 * click: the theme read back through ThemePlugin, and how many theme broadcasts were heard. The
 * receiver is registered before the page opens, so an announcement made during the click can't be
 * missed. The page is reached through the router, and the activity is built from the intent that
 * the router started.
 */
package com.vallenix.android.theme;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.zjsetting.setting.ZJSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.Router;
import unnamed.SpCache;

/**
 * The night switch of the settings ("/profile/settings"): the theme it picks is kept in
 * AppPreferences and announced as "broadcast.theme.change", which the home screen listens for.
 */
@RunWith(RobolectricTestRunner.class)
public class NightModeSwitchTest {

    @Test
    public void switchingToNightIsKeptAndAnnounced() throws Exception {
        signInTourist();
        // Starts from no stored theme, so the NIGHT assertion depends only on this click.
        SpCache.put("preference.user", "window.theme", null);
        // A list rather than a counter, because the anonymous receiver can only add to a final
        // local.
        List<String> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("broadcast.theme.change"));
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/profile/settings");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZJSettingsActivity activity = Robolectric.buildActivity(ZJSettingsActivity.class, opened).setup().get();

        activity.nightSwitchView.findViewById(R.id.switch_profile_switch).performClick();
        // Runs whatever the click posted to the main looper, including local broadcast delivery,
        // before the assertions read the results.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ThemePlugin.THEME.NIGHT, new ThemePlugin().getTheme());
        // Exactly one announcement; a second would mean the click broadcast twice.
        assertEquals(1, heard.size());
    }
}
