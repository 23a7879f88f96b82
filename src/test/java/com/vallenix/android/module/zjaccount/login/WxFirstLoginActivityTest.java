package com.vallenix.android.module.zjaccount.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.vallenix.android.router.model.RouteMeta;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.AppRuntime2;
import unnamed.Router;
import unnamed.RxEventBus;
import unnamed.WxAuthEvent;

/**
 * The first login screen, which the "/login/router" route opens: tourist login once the privacy
 * box is ticked, and WeChat login through the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WxFirstLoginActivityTest {

    /**
     * Stands for the screens that login goes on to. Registered below every real route's priority,
     * since the Router keeps its routes across tests: which screen the path opens is left to the
     * Router, and the tests check the request.
     */
    public static class NextScreen extends Activity {
    }

    private static WxFirstLoginActivity open() throws Exception {
        AppServer.start();
        Router.getInstance().register(() -> Arrays.asList(
                new RouteMeta("/login/wechat/suggest/bind", 0, NextScreen.class, RouteMeta.Type.ACTIVITY),
                new RouteMeta("/login/wechat/bind", 0, NextScreen.class, RouteMeta.Type.ACTIVITY)));
        WxFirstLoginActivity activity = Robolectric.buildActivity(WxFirstLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent waitForNext(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void touristLoginNeedsThePrivacyBoxAndGoesThroughTheServer() throws Exception {
        WxFirstLoginActivity activity = open();

        activity.touristArea.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppRuntime2.getInstance().isLoggedIn());

        activity.privacyCheckbox.performClick();
        activity.touristArea.performClick();
        Intent next = waitForNext(activity);

        // The server made a tourist account; with no WeChat bound, binding is suggested next, in
        // place of this screen, for a new user.
        assertTrue(AppRuntime2.getInstance().isLoggedIn());
        assertNotNull(next);
        assertTrue(next.getBooleanExtra("isNew", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wechatUserWithoutAccountIsAskedToBindAPhone() throws Exception {
        WxFirstLoginActivity activity = open();

        authorize("wx-unknown");
        Intent next = waitForNext(activity);

        // No account bound that WeChat user: the bind-phone screen opens over this one.
        assertFalse(AppRuntime2.getInstance().isLoggedIn());
        assertNotNull(next);
        assertFalse(next.hasExtra("isNew"));
        assertFalse(activity.isFinishing());
    }

    /** WeChat's answer to the app's sign-in request: the user allowed it, with that code. */
    static void authorize(String code) {
        WxAuthEvent event = new WxAuthEvent();
        event.resp = new SendAuth.Resp();
        event.resp.errCode = BaseResp.ErrCode.ERR_OK;
        event.resp.code = code;
        RxEventBus.getInstance().post(event);
    }
}
