/*
 * Sends the push receiver an arrival broadcast whose Mi push message carries a route, a type and a
 * description in its extras, while a set-up activity exists and the app is marked as not in the
 * background. It then runs the main looper so any work the receiver posted completes. Finally it
 * checks three things: the latest dialog is showing, some text view in its window has exactly the
 * description, and the invite manager's enabled flag is now false.
 */
package com.vallenix.android.uni.feature.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.uni.activity.profile.AboutActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActivityMonitor;
import unnamed.PkRoomInviteManager;

/**
 * A pk-room invitation pushed while the app is in front: the push receiver asks the user on the
 * screen in front, with the invitation's words, and the tapped notification no longer routes.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    @Test
    public void anInvitationAsksWithItsOwnWords() {
        // The manager is a singleton whose fields persist across tests, so all three are set
        // before the receive rather than relying on earlier state.
        PkRoomInviteManager.getInstance().description = null;
        PkRoomInviteManager.getInstance().dialog = null;
        PkRoomInviteManager.getInstance().enabled = true;
        // The activity is set up and the background flag cleared before the broadcast, so the
        // receiver sees a screen in front when it runs.
        Robolectric.buildActivity(AboutActivity.class).setup();
        ActivityMonitor.setInBackground(false);

        MiPushMessage message = new MiPushMessage();
        message.getExtra().put("url", "/pk/friendRoom?roomId=7");
        message.getExtra().put("type", "native");
        message.getExtra().put("description", "小明邀请你PK");
        Intent intent = new Intent("com.vallenix.action.push.arrived").putExtra("push.message", message);
        new PushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        // Runs tasks queued on the main looper; anything the receiver posted, such as showing the
        // dialog, happens only after this.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "小明邀请你PK"));
        assertFalse(PkRoomInviteManager.getInstance().enabled);
    }

    /**
     * Depth-first search that returns true at the first TextView whose characters equal the text;
     * contentEquals compares the CharSequence by content, so styled text still matches. ViewGroup
     * children are searched in index order, and any other view gives false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
