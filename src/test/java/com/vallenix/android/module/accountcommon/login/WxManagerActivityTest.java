/*
 * Builds the WeChat manager for a freshly signed-in tourist and waits for the unbound state (去绑定,
 * 暂未绑定). It then posts a successful WxAuthEvent on the event bus, as the WeChat entry callback
 * does, and expects the screen to show 解除绑定 with the nickname 微信用户. Clicking the button and
 * confirming in the unbind popup must bring back 去绑定. Each step waits on the button's text,
 * because the screen's server calls answer later.
 */
package com.vallenix.android.module.accountcommon.login;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.vallenix.android.module.accountcommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.RxEventBus;
import unnamed.WxAuthEvent;

/**
 * The WeChat manager ("/zj/wxmanager"): shows the logged-in account's WeChat binding, binds the
 * WeChat user of an authorization and unbinds it, through the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WxManagerActivityTest {

    @Test
    public void bindsAndUnbindsWechat() throws Exception {
        AppServer.start();
        // A session on the server: a tourist account made through it.
        signInTourist();

        WxManagerActivity activity = Robolectric.buildActivity(WxManagerActivity.class).setup().get();
        // The unbound text appears only after the screen has loaded the binding from the server,
        // so the nickname is checked after this wait.
        waitFor(() -> "去绑定".contentEquals(activity.viewBind.getText()));
        assertEquals("暂未绑定", activity.viewNickName.getText().toString());

        WxAuthEvent event = new WxAuthEvent();
        event.resp = new SendAuth.Resp();
        event.resp.errCode = BaseResp.ErrCode.ERR_OK;
        event.resp.code = "wx-manager-user";
        // Posting on the bus reaches the screen directly, without going through WXEntryActivity.
        RxEventBus.getInstance().post(event);
        waitFor(() -> "解除绑定".contentEquals(activity.viewBind.getText()));
        assertEquals("解除绑定", activity.viewBind.getText().toString());
        assertEquals("微信用户", activity.viewNickName.getText().toString());

        activity.viewBind.performClick();
        // The first click only opens the popup; the unbinding starts from the popup's confirm
        // button.
        activity.unbindPopup.getContentView().findViewById(R.id.viewConfirm).performClick();
        waitFor(() -> "去绑定".contentEquals(activity.viewBind.getText()));
        assertEquals("去绑定", activity.viewBind.getText().toString());
    }
}
