/*
 * Signs in as a tourist and listens on the local broadcast manager for the subscribe-result
 * action. It then sets up the subscribe launcher with a template ID, scene and source. Right after
 * setup returns, the test checks that the activity is finishing and that exactly one result
 * arrived, carrying false. The mini-program launcher is built with an origin ID and page path, and
 * is checked only for finishing.
 */
package com.vallenix.android.uni.wechat;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The WeChat subscribe-message and mini-program launchers, on a phone without WeChat: each closes
 * at once, and the subscription is answered "not subscribed" to the page that asked for it.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatSubscribeMsgLauncherTest {

    @Test
    public void withoutWechatTheSubscriptionIsRefused() throws Exception {
        signInTourist();
        List<Intent> heard = new ArrayList<>();
        // Registered before the launcher is built, so a result sent during the launcher's setup is
        // heard.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter("wx_subscribe_msg_result"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WechatSubscribeMsgLauncher.class)
                .putExtra("templateID", "tmpl-1").putExtra("scene", 1001).putExtra("source", "live");
        WechatSubscribeMsgLauncher activity =
                Robolectric.buildActivity(WechatSubscribeMsgLauncher.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(1, heard.size());
        // The default passed is true, so this passes only if the extra is present and false.
        assertFalse(heard.get(0).getBooleanExtra("subscribe_result", true));

        // Unlike the subscribe launcher, no broadcast is checked for this launcher.
        Intent miniApp = new Intent(RuntimeEnvironment.getApplication(), WechatMiniAppLauncher.class)
                .putExtra("originId", "gh_1234").putExtra("href", "pages/index");
        assertTrue(Robolectric.buildActivity(WechatMiniAppLauncher.class, miniApp).setup().get().isFinishing());
    }
}
