package com.vallenix.android.uni.activity.portal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.feature.xiaomiPush.notify.XiaomiMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CacheKeys;
import unnamed.CacheManager;
import unnamed.ImageCache;

/** The uni splash that a clicked push opens shows the cached launch ad. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void aPushOpensTheSplashWithTheCachedAd() {
        String url = "http://127.0.0.1/launcher/ad.png";
        // As AdLauncherApi caches a launcher reply, and the image cache keeps its picture.
        CacheManager.getInstance().put(CacheKeys.build("launcher"),
                "{\"datas\":[{\"imageUrl\":\"" + url + "\",\"startTime\":0,\"endTime\":" + Long.MAX_VALUE + "}],\"total\":1}", false);
        ImageCache.getInstance().putBitmap(url, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        Application app = RuntimeEnvironment.getApplication();
        new XiaomiMessageReceiver().onNotificationMessageClicked(app, new MiPushMessage());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());

        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.welcome_advert).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.welcome_default).getVisibility());
    }
}
