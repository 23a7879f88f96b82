package com.vallenix.android.kuaiji.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RxEventBus;
import unnamed.WxAuthEvent;

/**
 * WeChat's entry callback: started by WeChat with a sign-in's answer, it hands the answer (its
 * authorisation code) to the screens waiting on the event bus for it, and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void handsTheSignInAnswerOnAndCloses() {
        List<WxAuthEvent> heard = new ArrayList<>();
        Disposable listening = RxEventBus.getInstance().observe(WxAuthEvent.class).subscribe(heard::add);
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)).setup().get();

        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = "wx-code-42";
        activity.onResp(answer);

        assertTrue(activity.isFinishing());
        // Started by WeChat before anyone is signed in, it opens no sign-in page of its own.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, heard.size());
        assertEquals("wx-code-42", heard.get(0).resp.code);
        listening.dispose();
    }
}
