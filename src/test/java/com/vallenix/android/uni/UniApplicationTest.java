/*
 * Starts the app from its launch intent under Robolectric, agrees to the privacy dialog, and
 * builds whichever activity the welcome page starts next. It then sends a push-arrived local
 * broadcast that carries a push message, and checks that a dialog shows the message's description.
 * The broadcast is sent only after the next activity is set up, because the dialog is expected on
 * the screen in front.
 */
package com.vallenix.android.uni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.welcome.WelcomeActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The app as it starts: from the launcher, once the privacy policy is agreed, a pushed PK
 * invitation reaches the push receiver that the start registers, which asks on the screen in front.
 */
@RunWith(RobolectricTestRunner.class)
public class UniApplicationTest {

    @Test
    public void aPushedInvitationAsksOnTheScreenInFront() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Runs the posted work that puts the privacy dialog up, so getLatestDialog finds it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_agree).performClick();
        // Runs what agreeing posted, including the start of the next activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // The next page is built from the intent's class name, so the test does not fix which
        // activity follows the welcome page.
        Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();

        MiPushMessage message = new MiPushMessage();
        // The url, type and description extras make up the invitation; only the description is
        // checked below.
        message.getExtra().put("url", "/pk/friendRoom?roomId=7");
        message.getExtra().put("type", "native");
        message.getExtra().put("description", "小明邀请你PK");
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("com.vallenix.action.push.arrived").putExtra("push.message", message));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message is the push's description.
        assertEquals("小明邀请你PK", ((TextView) dialog.findViewById(R.id.alert_dialog_message)).getText().toString());
    }
}
