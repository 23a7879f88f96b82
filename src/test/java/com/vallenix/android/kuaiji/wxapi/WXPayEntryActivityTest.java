/*
 * Registers a local-broadcast receiver for pay.weixin, builds the pay entry activity with a plain
 * intent and feeds it two answers through onResp. After a sign-in answer the activity must still
 * be open. After a successful pay answer it must be finishing, and exactly one broadcast must
 * carry the error code and prepay id. The receiver collects every intent it hears into a list that
 * the assertions read.
 */
package com.vallenix.android.kuaiji.wxapi;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;


/**
 * WeChat's pay callback: started by WeChat with the payment's result, it tells the app (the
 * "pay.weixin" broadcast that the pay page waits for) the result and its prepay id, and closes;
 * answers of any other kind leave it open.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void broadcastsThePayResultAndCloses() throws Exception {
        signInTourist();
        List<Intent> heard = new ArrayList<>();
        // The receiver is registered before the activity is built, so no broadcast sent during
        // setup or onResp can be missed.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter("pay.weixin"));
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)).setup().get();

        // A SendAuth.Resp is not a pay answer, so this step checks that other kinds of answer
        // leave the activity open.
        activity.onResp(new SendAuth.Resp());
        assertFalse(activity.isFinishing());

        PayResp paid = new PayResp();
        // errCode 0 marks success; the extra is read back below with default -1, so a missing
        // extra cannot pass as 0.
        paid.errCode = 0;
        paid.prepayId = "wx20261215-77";
        activity.onResp(paid);
        // Idling runs anything onResp posted to the main looper before the broadcast count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(1, heard.size());
        assertEquals(0, heard.get(0).getIntExtra("key.pay.weixin.errcode", -1));
        assertEquals("wx20261215-77", heard.get(0).getStringExtra("key.pay.weixin.prepayId"));
    }
}
