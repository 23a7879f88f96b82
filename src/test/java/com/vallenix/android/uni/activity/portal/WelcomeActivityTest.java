package com.vallenix.android.uni.activity.portal;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.feature.xiaomiPush.notify.XiaomiMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

import unnamed.AdLauncherStore;
import unnamed.ImageCache;

/** The uni splash that a clicked push opens shows the launch ad that a start fetched. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void aPushOpensTheSplashWithTheFetchedAd() throws Exception {
        AppServer.start();
        // A first start through the launcher: its privacy terms agreed, the app asks for the ad.
        Robolectric.buildActivity(com.vallenix.android.module.welcome.WelcomeActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_agree).performClick();
        waitFor(() -> !AdLauncherStore.getAds().isEmpty()
                && ImageCache.getInstance().getBitmap(AdLauncherStore.getAds().get(0).getImageUrl()) != null);
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the launcher's next screen is not part of this test
        }

        new XiaomiMessageReceiver().onNotificationMessageClicked(app, new MiPushMessage());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
        WelcomeActivity activity = splash.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.welcome_advert).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.welcome_default).getVisibility());

        // Back leaves the splash before its countdown ends: no page opens after it is gone.
        activity.onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
